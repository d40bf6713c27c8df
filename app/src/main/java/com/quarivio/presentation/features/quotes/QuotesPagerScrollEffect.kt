/*
 * Jumps the quotes pager, without animation, to the state's active index when one is set.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerState

internal suspend fun quotesPagerScrollEffect(
    state: QuotesState,
    quotePagerState: PagerState
) {
    // Negative indices are skipped, so scrollToPage is never called with them.
    if (state.activeIndex >= 0) {
        quotePagerState.scrollToPage(state.activeIndex)
    }
}
