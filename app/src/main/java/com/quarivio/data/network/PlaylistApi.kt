/*
 * Retrofit endpoints that fetch playlists, playlist audios and recommendations, keyed by audio,
 * topic or playlist id. Each call suspends and passes the caller's user id as the me query
 * parameter. Every return type is nullable, so callers must handle a null result.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Recommendations
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface PlaylistApi {
    /**
     * Fills the {id} path segment from the playlist id.
     */
    @GET("audio/playlist/{id}")
    suspend fun getPlaylist(@Path("id") id: Playlist.Id, @Query("me") userId: String): Playlist?

    @GET("audio/{id}/playlists2")
    suspend fun getPlaylistsWithAudio(@Path("id") id: Audio.Id, @Query("me") userId: String): List<Playlist>?

    @GET("audio/topics/{id}/playlists2")
    suspend fun getPlaylists(@Path("id") id: AudioTopic.Id, @Query("me") userId: String): List<Playlist>?

    @GET("audio/playlists/{id}/audios2")
    suspend fun getPlaylistAudios(@Path("id") id: Playlist.Id, @Query("me") userId: String): List<Audio>?

    @GET("audio/playlists/{id}/recommendations2")
    suspend fun getRecommendations(@Path("id") id: Playlist.Id, @Query("me") userId: String): Recommendations?

}
