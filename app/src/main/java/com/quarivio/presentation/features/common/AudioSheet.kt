/*
 * Sealed set of sheet states implementing UiSheet, each holding the audio, creator or playlists it
 * shows. All of them except Creator are data classes, so two sheets with equal contents compare
 * equal.
 */
package com.quarivio.presentation.features.common

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

sealed class AudioSheet : UiSheet {
    internal data class AudioActions(
        val audio: AudioInfo,
        val playlists: ImmutableList<Playlist>,
    ) : AudioSheet()

    /**
     * The domain Creator is fully qualified because the nested name Creator would otherwise shadow
     * it here.
     */
    internal class Creator(val creator: com.quarivio.domain.model.Creator) : AudioSheet()
    internal data class Playlists(val playlists: PersistentList<PlaylistInfo>) : AudioSheet()
    internal data class PlaylistActions(val playlistInfo: PlaylistInfo) : AudioSheet()
    internal data class AddToPlaylist(
        val audio: Audio,
        val playlists: PersistentList<PlaylistInfo>,
    ) : AudioSheet()
}
