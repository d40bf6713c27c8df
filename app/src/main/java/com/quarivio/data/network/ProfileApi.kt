/*
 * Declares the Retrofit endpoints for the signed-in user's own data under users/me, covering the
 * profile, likes, play history, playlists, recommendations, settings and code redemption. Every
 * call is a suspend function run inside a coroutine, and a non-2xx response arrives as an
 * exception rather than as a return value. Calls declared without a return type ignore the
 * response body.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Recommendations
import com.quarivio.domain.model.Topics
import com.quarivio.domain.model.User
import com.quarivio.domain.model.Video
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileApi {

    @GET("users/me")
    suspend fun getMe(): User

    @POST("users/me/like-audio")
    suspend fun likeAudio(@Body request: AudioLikeRequest)

    @POST("users/me/like-video")
    suspend fun likeVideo(@Body request: VideoLikeRequest)

    @POST("users/me/like-quote")
    suspend fun likeQuote(@Body request: LikeQuoteRequest)

    /**
     * Paged through the offset query parameter, one page per call; the liked videos and quotes
     * below use the same scheme.
     */
    @GET("users/me/liked-audios2")
    suspend fun getLikedAudios(@Query("offset") offset: Int): List<Audio>

    @GET("users/me/liked-videos")
    suspend fun getLikedVideos(@Query("offset") offset: Int): List<Video>

    @GET("users/me/liked-quotes")
    suspend fun getLikedQuotes(@Query("offset") offset: Int): List<Quote>

    @GET("users/me/playlists2")
    suspend fun getCustomPlaylists(): List<Playlist>

    @GET("users/me/played-audios")
    suspend fun getPlayedAudios(): List<Audio>

    @POST("users/me/log-played-video")
    suspend fun logPlayedVideo(@Body playedVideoRequest: PlayedVideoRequest)

    @POST("users/me/log-played-audio")
    suspend fun logPlayedAudio(@Body playedAudioRequest: PlayedAudioRequest)

    @GET("users/me/recommended-videos")
    suspend fun getRecommendedVideos(): List<Video>

    /**
     * Retrofit omits a null query value, so passing null sends the request with no commute
     * parameter at all.
     */
    @GET("users/me/home-recommended2")
    suspend fun getRecommendations(@Query("commute") duration: Int?): Recommendations

    @POST("users/me/set-config")
    suspend fun setConfiguration(@Body configuration: User.Configuration)

    /**
     * The id fills the {playlist} path segment, URL-encoded, and the body is serialized from the
     * request object.
     */
    @POST("users/me/playlists/{playlist}/audios")
    suspend fun updateAudios(
        @Path("playlist") id: Int,
        @Body updateAudiosRequest: UpdateAudiosRequest
    )

    @POST("users/me/follow-playlist")
    suspend fun followPlaylist(@Body followPlaylistRequest: FollowPlaylistRequest)

    @GET("users/me/followed-playlists2")
    suspend fun getFollowedPlaylists(): List<Playlist>

    @POST("users/me/playlists/create")
    suspend fun createCustomPlaylist(@Body playlistRequest: CreatePlaylistRequest): CreatePlaylistResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL; rename below behaves the same.
     */
    @POST("/users/me/playlists/delete")
    suspend fun deleteCustomPlaylist(@Body request: DeletePlaylistRequest)

    @POST("/users/me/playlists/rename")
    suspend fun renameCustomPlaylist(@Body request: RenamePlaylistRequest)

    @POST("users/me/set-topic-ids")
    suspend fun subscribeTopics(@Body topics: Topics)

    @POST("users/me/set-name")
    suspend fun setName(@Body request: SetNameRequest)

    /**
     * The bytes go raw as the PUT body, typed by the RequestBody's own media type, with the file
     * extension passed separately as ext.
     */
    @PUT("users/me/set-profile-pic")
    suspend fun setProfilePhoto(
        @Query("ext") imageType: String,
        @Body bytes: RequestBody
    )

    @POST("users/me/set-android-device-token")
    suspend fun setDeviceToken(@Body request: TokenRequest)

    @POST("users/me/redeem")
    suspend fun redeem(@Body redeemRequest: RedeemRequest)
}
