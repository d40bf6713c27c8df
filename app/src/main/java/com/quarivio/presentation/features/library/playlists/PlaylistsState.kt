/*
 * Immutable UI state for the playlists library screen: a busy flag plus separate persistent lists
 * of custom and followed playlists.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.PlaylistInfo
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class PlaylistsState(
    override val busy: Boolean,
    val customPlaylists: PersistentList<PlaylistInfo>,
    val followedPlaylists: PersistentList<PlaylistInfo>,
) : BaseUiState<PlaylistsState> {
    /**
     * Changes only busy; both playlist lists are carried over unchanged.
     */
    override fun withBusy(busy: Boolean): PlaylistsState = copy(busy = busy)

    companion object {

        // Starting state: not busy, with both lists empty.
        val initial: PlaylistsState = PlaylistsState(
            busy = false,
            customPlaylists = persistentListOf(),
            followedPlaylists = persistentListOf(),
        )
    }
}
