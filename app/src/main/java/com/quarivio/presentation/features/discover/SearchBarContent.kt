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
    context(_: AnimatedVisibilityScope)
    operator fun invoke() {
        SearchBar(
            initSearchText = state.searchText,
            isBusy = state.busy,
            modifier = Modifier.statusBarsPadding(),
            onTextChange = actions::onSearchTextChanged,
            onCloseClick = { actions.enableSearchMode(false) },
        )
    }
}
