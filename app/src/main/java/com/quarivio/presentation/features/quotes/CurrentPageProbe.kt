/*
 * Returns the pager's current page on each call, read live from PagerState rather than captured
 * once.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.pager.PagerState
import kotlin.jvm.functions.Function0

private class CurrentPageProbe(
    private val quotePagerState: PagerState,
) : Function0<Int> {
    override fun invoke(): Int = quotePagerState.currentPage
}
