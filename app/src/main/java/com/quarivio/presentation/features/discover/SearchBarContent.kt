/*
 * Renders the search-mode bar, taking its text and progress indicator from DiscoverState and
 * routing text edits and the back press to DiscoverActions.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class SearchBarContent(
    private val state: DiscoverState,
    private val actions: DiscoverActions,
) {
    @Composable
    operator fun invoke() {
        // Pressing back leaves search mode through enableSearchMode(false), and statusBarsPadding
        // keeps the bar clear of the status bar.
        SearchBar(
            searchText = state.searchText,
            showProgress = state.busy,
            modifier = Modifier.statusBarsPadding(),
            onSearchTextChanged = actions::onSearchTextChanged,
            onBackClicked = { actions.enableSearchMode(false) },
        )
    }
}
