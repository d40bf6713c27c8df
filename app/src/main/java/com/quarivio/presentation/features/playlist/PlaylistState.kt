/*
 * Immutable UI state for the playlist screen, starting from a shared initial value with no
 * playlist loaded and changed only through copies such as withBusy.
 */
package com.quarivio.presentation.features.playlist

import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo

data class PlaylistState(
    override val busy: Boolean,
    val playlist: PlaylistInfo?,
    val recommended: List<AudioInfo>,
    val sortReverse: Boolean
) : BaseUiState<PlaylistState> {

    /**
     * True when any track has a non-null download status; false while the playlist is null or has
     * no tracks.
     */
    val downloadsAvailable = playlist?.tracks.orEmpty().any { it.downloadStatus != null }

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {
        private val Initial = PlaylistState(
            busy = false,
            playlist = null,
            recommended = listOf(),
            sortReverse = false
        )

        val initial: PlaylistState
            get() = Initial
    }
}
