/*
 * Declares suspending access to playlists listed per audio topic, single playlists by id, a
 * playlist's audio content and its recommended audios, plus adding and removing playlists.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist

interface PlaylistRepository {

    suspend fun getPlaylists(force: Boolean, topicId: AudioTopic.Id): List<Playlist>
    suspend fun getPlaylist(id: Playlist.Id): Playlist?
    suspend fun getPlaylistContent(force: Boolean, id: Playlist.Id): List<Audio>

    suspend fun add(playlists: List<Playlist>)

    /**
     * The exclude id is nullable, so a call may name no playlist to leave out.
     */
    suspend fun getPlaylistsWithAudio(id: Audio.Id, exclude: Playlist.Id?): List<Playlist>

    suspend fun remove(playlistId: Playlist.Id)

    suspend fun getRecommendedAudios(playlistId: Playlist.Id): List<Audio>
}
