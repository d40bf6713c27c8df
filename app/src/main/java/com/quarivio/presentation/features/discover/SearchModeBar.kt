/*
 * Draws DiscoverBar, fading it by a shared float state and turning search mode on when search is
 * clicked.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue

private class SearchModeBar(
    private val actions: DiscoverActions,
    private val alphaDelegate: MutableFloatState,
) {
    @Composable
    operator fun invoke() {
        // Reading the state inside the composable makes the bar recompose whenever the alpha value
        // changes.
        val alpha by alphaDelegate
        DiscoverBar(
            alpha = alpha,
            onClickSearch = { actions.enableSearchMode(true) },
        )
    }
}
