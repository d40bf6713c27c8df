/*
 * Declares the signed-in user's profile operations: custom and followed playlists, likes on
 * audios, videos and quotes, play logging, recommendations, topic subscriptions, configuration and
 * profile details. Screens observe state through StateFlows for the user, configuration,
 * subscribed topics and liked quotes, while plain Flows announce changed playlists and liked
 * items. The three convenience properties read the current value of their StateFlow, so they
 * return a snapshot and do not suspend.
 */
package com.quarivio.domain.services

import android.graphics.Bitmap
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Recommendations
import com.quarivio.domain.model.Topics
import com.quarivio.domain.model.User
import com.quarivio.domain.model.Video
import com.quarivio.domain.model.VideoTopic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlin.time.Duration

interface ProfileService {
    val userFlow: StateFlow<User?>
    val configurationFlow: StateFlow<User.Configuration>
    val subscribedTopicsFlow: StateFlow<Topics>
    /**
     * This is null whenever userFlow holds no user, and it is read from the flow on each access.
     */
    val currentUser: User?
        get() = userFlow.value
    val currentConfiguration: User.Configuration
        get() = configurationFlow.value
    val subscribedTopics: Topics
        get() = subscribedTopicsFlow.value

    suspend fun getCustomPlaylists(force: Boolean): List<Playlist>
    /**
     * Emits the id of an updated playlist; the id type is nullable, so an emission may carry no
     * id.
     */
    val playlistUpdatedFlow: Flow<Playlist.Id?>
    suspend fun createCustomPlaylist(name: String): Playlist.Id
    suspend fun deleteCustomPlaylist(playlistId: Playlist.Id)
    suspend fun renameCustomPlaylist(playlistId: Playlist.Id, name: String)
    /**
     * The list type allows null entries, so callers may pass null audios.
     */
    suspend fun updateCustomPlaylist(playlistId: Playlist.Id, list: List<Audio?>)
    suspend fun getFollowedPlaylists(force: Boolean): List<Playlist>
    val likedAudioChangedFlow: Flow<Audio>
    /**
     * changeLike is overloaded for Audio, Quote and Video, and each overload returns an item of
     * the type it was given.
     */
    suspend fun changeLike(audio: Audio): Audio
    suspend fun getLikedAudios(force: Boolean): List<Audio>
    suspend fun getPlayedAudios(force: Boolean): List<Audio>
    suspend fun followPlaylist(orig: Playlist, followFlag: Boolean): Playlist
    suspend fun logPlayedAudio(audio: Audio, playlistId: Playlist.Id?, position: Duration, skipped: Boolean)
    suspend fun getRecommendations(force: Boolean, commute: Boolean): Recommendations?
    suspend fun setDeviceToken(token: String)
    suspend fun redeem(code: String)
    suspend fun reload()
    suspend fun uploadProfilePhoto(bitmap: Bitmap)
    suspend fun setMyName(name: String)
    suspend fun subscribeAudioTopic(id: AudioTopic.Id, subscribe: Boolean)
    suspend fun subscribeVideoTopic(id: VideoTopic.Id, subscribe: Boolean)
    suspend fun setTopics(audioTopics: Set<AudioTopic.Id>, videoTopics: Set<VideoTopic.Id>)
    suspend fun changeLike(quote: Quote): Quote
    val likedQuotesFlow: StateFlow<List<Quote>>
    suspend fun updateConfiguration(configuration: User.Configuration)
    suspend fun getLikedVideos(force: Boolean): List<Video>
    suspend fun changeLike(video: Video): Video
    suspend fun getRecommendedVideos(force: Boolean): List<Video>
    val likedVideoChangedFlow: Flow<Video>
    /**
     * portion is a Double, whereas logPlayedAudio takes a Duration position.
     */
    suspend fun logPlayedVideo(video: Video, portion: Double, skipped: Boolean)
}
