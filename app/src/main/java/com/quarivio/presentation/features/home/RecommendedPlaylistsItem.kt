package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RecommendedPlaylistsItem(
    private val state: HomeState,
    private val actions: HomeActions
) {
    @Composable
    fun LazyItemScope.invoke() {
        RecommendedPlaylistsSection(
            items = state.recommendedPlaylists,
            onInfoClick = { actions.requestInfo(it) },
            onPlaylistClick = { actions.openPlaylist(it) }
        )
    }
}
