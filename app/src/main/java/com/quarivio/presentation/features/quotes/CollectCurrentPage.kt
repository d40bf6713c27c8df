/*
 * Observes the pager's current page as a snapshot flow and hands each new value to
 * QuotePageCollector, which stores it and notifies actions.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

private suspend fun collectCurrentPage(
    quotePagerState: PagerState,
    actions: QuotesActions,
    currentPage: MutableState<Int>,
) {
    snapshotFlow { quotePagerState.currentPage }.collect(QuotePageCollector(actions, currentPage))
}
