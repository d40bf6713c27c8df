/*
 * Reads pagerState.currentPage afresh on each call, so callers get the live page index rather than
 * one captured earlier.
 */
package com.quarivio.presentation.features.login

import androidx.compose.foundation.pager.PagerState

@Suppress("ktlint:standard:no-consecutive-comments")
private class NativeLoginSheetCurrentPage(
    private val pagerState: PagerState,
) : () -> Int {

override fun invoke(): Int {
                return pagerState.currentPage
            }
}
