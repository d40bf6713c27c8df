/*
 * Composes the trending playlists as one lazy list item, sending info requests and playlist opens
 * to HomeActions.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * State is fixed at construction, so showing a different HomeState needs a new
 * TrendingPlaylistsItem.
 */
internal class TrendingPlaylistsItem(
    private val state: HomeState,
    private val actions: HomeActions
) {
    @Composable
    fun LazyItemScope.invoke() {
        // The callbacks match RecommendedPlaylistsItem; only the source list, state.trending,
        // differs.
        TrendingPlaylistsSection(
            playlists = state.trending,

            onRequestInfo = { actions.requestInfo(it) },

            onOpenPlaylist = { actions.openPlaylist(it) }
        )
    }
}
