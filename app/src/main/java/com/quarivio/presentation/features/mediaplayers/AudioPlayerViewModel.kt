package com.quarivio.presentation.features.mediaplayers

/**
 * Step size, in seconds, of one skip forward or back.
 */
const val SKIP_SECONDS = 10

private const val REQUIRED_ELITE_PLAYER_HIDE_DELAY = 100L
