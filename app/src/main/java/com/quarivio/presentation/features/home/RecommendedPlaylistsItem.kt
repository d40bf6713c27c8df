/*
 * Composes the recommended playlists from HomeState as one lazy list item.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RecommendedPlaylistsItem(
    private val state: HomeState,
    private val actions: HomeActions
) {
    @Composable
    fun LazyItemScope.invoke() {
        // Both lambdas forward the section's argument unchanged to requestInfo or openPlaylist.
        RecommendedPlaylistsSection(
            playlists = state.recommendedPlaylists,
            onRequestInfo = { actions.requestInfo(it) },
            onOpenPlaylist = { actions.openPlaylist(it) }
        )
    }
}
