/*
 * Hosts the user's playlists screen as a navigation destination, backed by the shared My Library
 * holder.
 */
package com.quarivio.presentation.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.quarivio.presentation.features.library.playlists.MyPlaylists

internal class MyPlaylistsContent(
    private val holder: Screen.MyLibrary.ViewModelsHolder,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // Reads the same holder property, playlistsViewModel, as SavedPlaylistsContent.
        MyPlaylists(
            viewModel = holder.playlistsViewModel,
        )
    }
}
