/*
 * Gives a grid item all the span left on the current line, so it fills out the rest of that row.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal object TopicsFullLineSpanA : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope) = GridItemSpan(scope.maxCurrentLineSpan)
}
