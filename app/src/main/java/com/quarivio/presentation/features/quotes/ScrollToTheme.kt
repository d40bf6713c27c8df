/*
 * Jumps the pager to a theme index without animation. It does nothing while the theme list is
 * empty.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerState

import kotlinx.collections.immutable.ImmutableList

internal suspend fun scrollToTheme(
    themes: ImmutableList<QuoteTheme>,
    themePagerState: PagerState,
    themeIndex: Int,
) {
    if (themes.isNotEmpty()) {
        themePagerState.scrollToPage(themeIndex)
    }
}
