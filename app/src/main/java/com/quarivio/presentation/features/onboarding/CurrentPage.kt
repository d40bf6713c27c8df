/*
 * Reads the pager's current page anew each time it is invoked.
 */
package com.quarivio.presentation.features.onboarding

import androidx.compose.foundation.pager.PagerState

private class CurrentPage(private val pagerState: PagerState) : () -> Int {
    override fun invoke() = pagerState.currentPage
}
