/*
 * Lets a pager be passed as a no-argument function that reads its live scroll-in-progress flag on
 * each call.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerState

internal class QuotesPagerScrollInProgress(private val quotePagerState: PagerState) : () -> Boolean {
    override fun invoke() = quotePagerState.isScrollInProgress
}
