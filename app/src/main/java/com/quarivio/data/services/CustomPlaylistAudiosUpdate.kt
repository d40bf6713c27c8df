/*
 * Replaces a custom playlist's audio order on the server, then mirrors that order into the local
 * cache and announces the change.
 */
package com.quarivio.data.services

import com.quarivio.data.network.UpdateAudiosRequest
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist

internal class CustomPlaylistAudiosUpdate(
    private val list: List<Audio>,
    private val impl: ProfileServiceImpl,
    private val playlistId: Int
) {

    // updateCustomPlaylist
    suspend operator fun invoke() {
        val list = list.map {
            it.id
        }

        impl.api.updateAudios(playlistId, UpdateAudiosRequest(list))

        // If the repository has no such playlist, the caching step is skipped but the update event
        // is still emitted.
        val playlist = impl.playlistRepository
            .getPlaylist(Playlist.Id(playlistId))
            ?.copy(orderedAudioIds = list)

        // cacheCustomPlaylist
        playlist?.let { impl.customPlaylistsCache.insert(it) }

        impl._playlistUpdateFlow.emit(Playlist.Id(playlistId))
    }
}
