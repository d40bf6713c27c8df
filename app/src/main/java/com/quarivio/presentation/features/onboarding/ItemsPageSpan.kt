/*
 * Spans the rest of the current grid line, which is the full row at its start.
 */
package com.quarivio.presentation.features.onboarding

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

private object ItemsPageSpan :
    (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope) =
        GridItemSpan(scope.maxCurrentLineSpan)
}
