/*
 * Adapts an item-based span function to the grid's index-based span callback. The scope passes
 * through unchanged, the index is replaced by items[index], and an out-of-range index throws.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class TopicsItemSpan(
    private val span: (LazyGridItemSpanScope, Any) -> GridItemSpan,
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) =
        span.invoke(scope, items[index])
}
