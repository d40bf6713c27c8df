/*
 * Gives a grid item the span still free on its current line, so it takes up the rest of that row.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object TopicsFullLineSpanB : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxCurrentLineSpan)
}
