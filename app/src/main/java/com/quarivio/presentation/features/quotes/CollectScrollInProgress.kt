/*
 * Mirrors whether the quote pager is scrolling into a MutableState, so anything reading
 * isScrollInProgress recomposes when scrolling starts or stops.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectScrollInProgress(
    quotePagerState: PagerState,
    isScrollInProgress: MutableState<Boolean>,
) {
    snapshotFlow(QuotesPagerScrollInProgress(quotePagerState)).collect { scrolling ->
        isScrollInProgress.value = scrolling
    }
}
