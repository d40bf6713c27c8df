package com.quarivio.presentation.features.home.commute

/**
 * Private to this file, so changing it affects only this file.
 */
private const val COMMUTE_TRACKS_COUNT = 4
