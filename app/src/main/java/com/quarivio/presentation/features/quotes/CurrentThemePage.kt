/*
 * Exposes the pager's current page as a zero-argument function whose state read snapshot observers
 * can track.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerState

internal class CurrentThemePage(
    private val themePagerState: PagerState,
) : () -> Int {
    override fun invoke(): Int = themePagerState.currentPage
}
