/*
 * Maps a daily quote id onto a repeating cycle of quote themes.
 */
package com.quarivio.presentation.features.home

import com.quarivio.presentation.features.quotes.QuoteTheme

private const val PLAY_VIDEO_FROM_BUS_EVENT_DELAY = 300L

private const val WEEKLY_VIDEO_PLAYER_DELAY = 500L

/**
 * The id wraps around the theme list: with four themes, id 6 selects all[2].
 */
internal fun QuoteTheme.Companion.forDailyQuote(id: Int) = all[id % all.size]

private const val MAX_FEATURED_VIDEOS = 9
