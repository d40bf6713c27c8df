package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyListState

/**
 * Obtains the scroll offset of the first visible item in a [LazyListState].
 */
internal class FirstItemOffset(private val lazyListState: LazyListState) : () -> Int {
    /**
     * Offset within the first visible item only, in pixels; ignores its index.
     */
    override fun invoke(): Int {
        return lazyListState.firstVisibleItemScrollOffset
    }
}
