/*
 * Renders the tracks header for a custom playlist: it reads track presence and download status
 * from the state and wires the play and download callbacks to the shared actions.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.quarivio.presentation.features.library.common.TracksHeader

internal class PlaylistTracksHeaderItem(
    private val state: CustomPlaylistState,
    private val actions: CustomPlaylistActions,
) {

    @Composable
    fun LazyItemScope.Content() {
        // Download is offered only when the playlist has at least one track.
        val hasTracks = state.tracks.isNotEmpty()
        val allTracksDownloaded = state.allTracksDownloaded
        val onPlayChange = PlayChangeHandler(actions)
        val onDownload = remember(actions) { DownloadOrDeleteAction(actions) }
        TracksHeader(
            downloadEnabled = hasTracks,
            allTracksDownloaded = allTracksDownloaded,
            onPlayShuffled = onPlayChange,
            onClickDownload = onDownload,
        )
    }
}
