package com.quarivio.presentation.features.discover

/**
 * Declared Long, so it can be passed directly wherever a Long value is taken.
 */
const val RELOAD_DELAY = 50L
