/*
 * Immutable UI state for one custom playlist: its title, tracks, whether all are downloaded, and
 * whether edit mode is on.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.AudioInfo

data class CustomPlaylistState(
    override val busy: Boolean,
    val allTracksDownloaded: Boolean,
    val title: String,
    val tracks: List<AudioInfo>,
    val editMode: Boolean
) : BaseUiState<CustomPlaylistState> {
    /**
     * Changes only busy through copy, so every other field keeps its value.
     */
    override fun withBusy(busy: Boolean): CustomPlaylistState = copy(busy = busy)

    companion object {

        // Starting state is idle, empty and not editing, with a placeholder title.
        val initial = CustomPlaylistState(
            busy = false,
            allTracksDownloaded = false,
            tracks = emptyList(),
            title = "<Unnamed>",
            editMode = false
        )
    }
}
