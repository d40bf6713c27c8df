package com.quarivio.presentation.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.quarivio.presentation.features.library.playlists.SavedPlaylists

/**
 * Hosts the saved playlists screen as a navigation destination, backed by the shared My Library
 * holder.
 */
internal class SavedPlaylistsContent(
    private val holder: Screen.MyLibrary.ViewModelsHolder,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // Reads the same holder property, playlistsViewModel, as MyPlaylistsContent.
        SavedPlaylists(
            viewModel = holder.playlistsViewModel,
        )
    }
}
