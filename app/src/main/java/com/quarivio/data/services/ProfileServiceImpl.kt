/*
 * Keeps the signed-in user's profile state in state and shared flows: the user record,
 * configuration, subscribed topics and liked quotes. It sends likes, follows, playlist edits, play
 * logs and topic changes to ProfileApi. Most writes call the server first and then update local
 * caches, repositories and flows. Like toggles for audio, video and quotes work the other way
 * round: they update locally at once and send the request in a coroutine on repositoryScope.
 * reload is the central refresh, and uploadProfilePhoto, redeem and setMyName each end by calling
 * it. Liked, followed, custom, played and recommended lists are served by cache objects built from
 * DAOs and mappers.
 */
package com.quarivio.data.services

import android.content.Context
import android.graphics.Bitmap
import com.quarivio.data.network.AudioLikeRequest
import com.quarivio.data.network.CreatePlaylistRequest
import com.quarivio.data.network.DeletePlaylistRequest
import com.quarivio.data.network.FollowPlaylistRequest
import com.quarivio.data.network.ImageType
import com.quarivio.data.network.PlayedAudioRequest
import com.quarivio.data.network.PlayedVideoRequest
import com.quarivio.data.network.ProfileApi
import com.quarivio.data.network.LikeQuoteRequest
import com.quarivio.data.network.RedeemRequest
import com.quarivio.data.network.RenamePlaylistRequest
import com.quarivio.data.network.SetNameRequest
import com.quarivio.data.network.TokenRequest
import com.quarivio.data.network.VideoLikeRequest
import com.quarivio.data.other.editPreferences
import com.quarivio.data.other.withPreferences
import com.quarivio.data.repositories.BaseRepositoryImpl
import com.quarivio.data.repositories.cache.AbstractCache
import com.quarivio.data.room.AudioDao
import com.quarivio.data.room.CustomPlaylistDao
import com.quarivio.data.room.FollowedPlaylistDao
import com.quarivio.data.room.LikedAudiosOrderDao
import com.quarivio.data.room.LikedVideosOrderDao
import com.quarivio.data.room.PlaylistDao
import com.quarivio.data.room.VideoDao
import com.quarivio.data.room.toPlayed
import com.quarivio.di.UserScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Recommendations
import com.quarivio.domain.model.Topics
import com.quarivio.domain.model.User
import com.quarivio.domain.model.Video
import com.quarivio.domain.model.VideoTopic
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.repositories.PlaylistRepository
import com.quarivio.domain.repositories.QuotesRepository
import com.quarivio.domain.repositories.add
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.ProfileService
import com.quarivio.domain.services.StringResolver
import com.quarivio.domain.services.getCredentials
import com.quarivio.presentation.features.onboarding.OnboardingResults
import io.github.aakira.napier.Napier
import java.io.ByteArrayOutputStream
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.RequestBody.Companion.toRequestBody

@UserScope
class ProfileServiceImpl @Inject constructor(
    user: User,
    onboardingResults: OnboardingResults?,
    internal val audioDao: AudioDao,
    internal val likedAudiosOrderDao: LikedAudiosOrderDao,
    internal val likedVideosOrderDao: LikedVideosOrderDao,
    videoDao: VideoDao,
    private val context: Context,
    internal val api: ProfileApi,
    internal val playlistDao: PlaylistDao,
    private val customPlaylistDao: CustomPlaylistDao,
    internal val followedPlaylistDao: FollowedPlaylistDao,
    internal val playlistRepository: PlaylistRepository,
    private val audioRepository: AudioRepository,
    internal val creatorRepository: CreatorRepository,
    internal val quotesRepository: QuotesRepository,
    private val facebookLoginManager: FacebookLoginManager,
    private val eventBus: EventBus,
    json: Json,
    authService: AuthService,
    stringResolver: StringResolver,
) : BaseRepositoryImpl(stringResolver, authService, json), ProfileService {

    /**
     * Carries the id of a playlist after it is renamed, deleted, followed or unfollowed; as a
     * shared flow with no replay, only collectors already subscribed see an id.
     */
    internal val _playlistUpdateFlow = MutableSharedFlow<Playlist.Id>()

    override val playlistUpdatedFlow = _playlistUpdateFlow.asSharedFlow()

    /**
     * Public and mutable, starting with empty audio and video lists; each topic method emits the
     * new Topics only after its server call, and reload resets it from the fetched user.
     */
    override val subscribedTopicsFlow = MutableStateFlow(Topics(emptyList(), emptyList()))

    private val _likedAudioChangedFlow = MutableSharedFlow<Audio>()
    override val likedAudioChangedFlow = _likedAudioChangedFlow.asSharedFlow()

    private val _likedVideoChangedFlow = MutableSharedFlow<Video>()
    override val likedVideoChangedFlow = _likedVideoChangedFlow.asSharedFlow()

    /**
     * Starts with the injected user and is replaced on reload; currentUser reads this value, so it
     * stays the injected user until the first reload finishes.
     */
    private val _userFlow = MutableStateFlow(user)
    override val userFlow = _userFlow.asStateFlow()
    override val currentUser: User get() = userFlow.value

    /**
     * Starts from default values until loadSavedConfiguration or updateConfiguration replaces it.
     */
    private val _configurationFlow = MutableStateFlow(User.Configuration())
    override val configurationFlow = _configurationFlow.asStateFlow()

    /**
     * Newest like first: changeLike prepends liked quotes, and reload clears the list before
     * refilling it.
     */
    internal val _likedQuotesFlow = MutableStateFlow<List<Quote>>(emptyList())
    override val likedQuotesFlow = _likedQuotesFlow.asStateFlow()

    /**
     * Saved configuration is loaded before reload in the same coroutine, so configurationFlow
     * shows persisted values before the network answers. The onboarding update runs in the same
     * coroutine after reload, so reload does not replace its values.
     */
    init {
        repositoryScope.launch {
            loadSavedConfiguration()
            reload()
            if (onboardingResults != null) {
                updateWithOnboardingResults(onboardingResults)
            }
        }
    }

    /**
     * Each cache gets this service together with the DAOs and mappers for its list; the getters
     * and the like and follow methods below read and write through them.
     */
    private val likedAudiosCache = LikedAudiosCache(this, audioDao, likedAudiosOrderDao, AudioEntityMapper())
    private val likedVideosCache = LikedVideosCache(videoDao, this, likedVideosOrderDao, VideoEntityToVideo)
    private val followedPlaylistsCache =
        FollowedPlaylistsCache(this, playlistDao, followedPlaylistDao, PlaylistEntityMapper())
    internal val customPlaylistsCache = CustomPlaylistsCache(this, playlistDao, customPlaylistDao)
    private val recommendationsCache = RecommendationsCache(this)
    private val playedAudiosCache = PlayedAudiosCache(this, audioDao, AudioEntityToAudio)
    private val recommendedVideosCache = RecommendedVideosCache(videoDao, this, RecommendedVideoEntityToVideo)

    /**
     * Stores the configuration locally first, then optionally sends it to the server, and
     * publishes it last. The safeApiCall result is not checked, so the flow and the saved copy are
     * updated whatever the server answers. reload passes false because those values came from the
     * server.
     */
    private suspend fun updateConfiguration(
        configuration: User.Configuration,
        sendToServer: Boolean
    ) {
        Napier.d("Update configuration ($sendToServer): $configuration", tag = TAG)
        saveConfiguration(configuration)
        if (sendToServer) {
            Napier.d("Send configuration to server", tag = TAG)
            safeApiCall { api.setConfiguration(configuration) }
        }
        _configurationFlow.value = configuration
    }

    override suspend fun updateConfiguration(configuration: User.Configuration) {
        updateConfiguration(configuration, true)
    }

    /**
     * The bitmap is JPEG-encoded at quality 100 into memory and sent as the raw request body;
     * reload then fetches the user so userFlow holds the new photo data.
     */
    override suspend fun uploadProfilePhoto(bitmap: Bitmap) {
        val outputStream = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
        val bytes = outputStream.toByteArray()
        apiCall { api.setProfilePhoto(ImageType.JPEG.value, bytes.toRequestBody()) }
        reload()
    }

    override suspend fun redeem(code: String) {
        // After a code is redeemed, reload refetches the user, which also re-evaluates elite
        // membership from isEliteGranted.
        apiCall { api.redeem(RedeemRequest(code)) }
        reload()
    }

    override suspend fun setDeviceToken(token: String) {
        safeApiCall { api.setDeviceToken(TokenRequest(token)) }
    }

    override suspend fun subscribeAudioTopic(id: AudioTopic.Id, subscribe: Boolean) {
        val currentTopics = subscribedTopics
        // Returns early when the topic is already in the wanted state; with audio [a, b],
        // subscribing a sends nothing, while unsubscribing a sends [b].
        if (subscribe == currentTopics.audio.contains(id)) {
            return
        }
        val audioTopics = if (subscribe) {
            currentTopics.audio + id
        } else {
            currentTopics.audio.filter { it != id }
        }
        val newTopics = currentTopics.copy(audio = audioTopics)
        // The whole Topics value goes to the server, so the unchanged video list is sent again
        // along with the changed audio list.
        apiCall { api.subscribeTopics(newTopics) }
        subscribedTopicsFlow.emit(newTopics)
    }

    /**
     * Mirrors subscribeAudioTopic for the video list, leaving the audio list as it is.
     */
    override suspend fun subscribeVideoTopic(id: VideoTopic.Id, subscribe: Boolean) {
        val currentTopics = subscribedTopics
        if (subscribe == currentTopics.video.contains(id)) {
            return
        }
        val videoTopics = if (subscribe) {
            currentTopics.video + id
        } else {
            currentTopics.video.filter { it != id }
        }
        val newTopics = currentTopics.copy(video = videoTopics)
        apiCall { api.subscribeTopics(newTopics) }
        subscribedTopicsFlow.emit(newTopics)
    }

    override suspend fun setTopics(
        audioTopics: Set<AudioTopic.Id>,
        videoTopics: Set<VideoTopic.Id>
    ) {
        // Replaces both lists outright instead of merging with the current subscriptions; passing
        // an empty set clears that kind.
        val newTopics = Topics(audioTopics.toList(), videoTopics.toList())
        apiCall { api.subscribeTopics(newTopics) }
        subscribedTopicsFlow.emit(newTopics)
    }

    private suspend fun saveConfiguration(configuration: User.Configuration) {
        Napier.d("Save configuration: $configuration for user: $currentUser", tag = TAG)
        // The configuration is stored as a JSON string under configurationKey in the config
        // DataStore, and loadSavedConfiguration reads the same key back.
        context.configDataStore.editPreferences { prefs ->
            prefs[configurationKey] = json.encodeToString(configuration)
        }
    }

    private suspend fun loadSavedConfiguration() {
        // Takes only the first preferences snapshot; when no value is stored, the default
        // Configuration is used.
        _configurationFlow.value =
            context.configDataStore
                .withPreferences { prefs ->
                    prefs[configurationKey]?.run { json.decodeFromString<User.Configuration>(this) }
                        ?: User.Configuration()
                }
                .first()

        Napier.d("Load saved configuration: $currentConfiguration for user: $currentUser", tag = TAG)
    }

    /**
     * Onboarding sends only audio topics, so setTopics clears any video subscriptions. A failure
     * is sent on the event bus as an unhandled exception instead of escaping the init coroutine.
     */
    private suspend fun updateWithOnboardingResults(onboardingResults: OnboardingResults) {
        try {
            Napier.d("Update profile with onboarding data", tag = TAG)
            updateConfiguration(onboardingResults.configuration)
            setTopics(onboardingResults.topics.toSet(), emptySet())
        } catch (e: Exception) {
            eventBus.send(Event.UnhandledException(e))
        }
    }

    /**
     * Asks for pages with the number of items gathered so far as the offset, stopping only on an
     * empty page. With pages of 20, 20, 5 and 0 items, the offsets are 0, 20, 40 and 45 and the
     * result has 45 items; a short page does not end the loop by itself.
     */
    internal suspend fun <T> requestAllPages(request: suspend (offset: Int) -> List<T>): List<T> {
        val list = mutableListOf<T>()
        do {
            val slice = request(list.size)
            list += slice
        } while (slice.isNotEmpty())
        return list
    }

    override suspend fun getLikedAudios(force: Boolean): List<Audio> {
        return likedAudiosCache.getAll(force)
    }

    override suspend fun getLikedVideos(force: Boolean): List<Video> {
        return likedVideosCache.getAll(force)
    }

    /**
     * Optimistic toggle through LikeAdapter: the cache and likedAudioChangedFlow get the new value
     * before the server request, which runs in the background.
     */
    override suspend fun changeLike(audio: Audio): Audio {
        return LikeAdapter(
            value = audio,
            likedByMe = audio.likedByMe,
            likeCount = audio.likeCount,
            cache = likedAudiosCache,
            changeFlow = _likedAudioChangedFlow,
            copyValue = { isLiked, likeCount -> audio.copy(likedByMe = isLiked, likeCount = likeCount) },
            apiRequest = { api.likeAudio(AudioLikeRequest(audio.id, it)) },
        ).changeLike()
    }

    override suspend fun changeLike(video: Video): Video {
        return LikeAdapter(
            value = video,
            likedByMe = video.likedByMe,
            likeCount = video.likeCount,
            cache = likedVideosCache,
            changeFlow = _likedVideoChangedFlow,
            copyValue = { isLiked, likeCount -> video.copy(likedByMe = isLiked, likeCount = likeCount) },
            apiRequest = { api.likeVideo(VideoLikeRequest(video.id, it)) },
        ).changeLike()
    }

    /**
     * Updates the quote repository and likedQuotesFlow at once, before the server request. A liked
     * quote is put at the front; an unliked one is removed by id.
     */
    override suspend fun changeLike(quote: Quote): Quote {
        val wasLiked = quote.isLiked
        val liked = !wasLiked

        val newQuote = quote.copy(isLiked = liked)

        quotesRepository.update(listOf(newQuote))
        val oldList = likedQuotesFlow.value

        if (liked) {
            _likedQuotesFlow.value = listOf(newQuote) + oldList
        } else {
            _likedQuotesFlow.value = oldList.filter { it.id != newQuote.id }
        }

        // Runs after the function has returned. Once the request finishes, the repository is
        // written again and the liked list is rebuilt from its current value.
        repositoryScope.launch {
            apiCall { api.likeQuote(LikeQuoteRequest(quote.id, liked)) }
            val updatedQuote = quote.copy(isLiked = liked)
            quotesRepository.update(listOf(updatedQuote))
            if (liked) {
                // This list is rebuilt from the flow's current value, so other changes made while
                // the request ran are kept.
                _likedQuotesFlow.update { current ->
                    listOf(updatedQuote) + current.filter { it.id != updatedQuote.id }
                }
            } else {
                _likedQuotesFlow.update { current -> current.filter { it.id != updatedQuote.id } }
            }
        }

        return newQuote
    }

    override suspend fun createCustomPlaylist(name: String): Playlist.Id {
        // The server picks the id; the new playlist goes into the custom cache with the current
        // user as owner, and only after the create call succeeds.
        return apiCall {
            val response = api.createCustomPlaylist(CreatePlaylistRequest(name))
            val playlist = Playlist.new(response.id, name, currentUser.id)
            customPlaylistsCache.insert(playlist)
            response.id
        }
    }

    override suspend fun updateCustomPlaylist(playlistId: Playlist.Id, list: List<Audio?>) {
        // Null entries are dropped before the update runs, so the playlist keeps only the non-null
        // audios in the order given.
        apiCall { CustomPlaylistAudiosUpdate(list.filterNotNull(), this, playlistId.value)() }
    }

    override suspend fun renameCustomPlaylist(playlistId: Playlist.Id, name: String) {
        apiCall {
            api.renameCustomPlaylist(RenamePlaylistRequest(playlistId, name))

            // If the playlist is not in the repository, only the server copy is renamed, but the
            // id is still emitted.
            val playlist = playlistRepository.getPlaylist(playlistId)?.copy(title = name)
            playlist?.let { playlistRepository.add(it) }

            _playlistUpdateFlow.emit(playlistId)
        }
    }

    /**
     * Removes the playlist from the repository only after the server delete, then emits its id so
     * collectors can drop it.
     */
    override suspend fun deleteCustomPlaylist(playlistId: Playlist.Id) {
        apiCall {
            api.deleteCustomPlaylist(DeletePlaylistRequest(playlistId))

            playlistRepository.remove(playlistId)

            _playlistUpdateFlow.emit(playlistId)
        }
    }

    override suspend fun getFollowedPlaylists(force: Boolean) =
        followedPlaylistsCache.getAllNotEmpty(force)

    override suspend fun getCustomPlaylists(force: Boolean) =
        customPlaylistsCache.getAllNotEmpty(force)

    override suspend fun logPlayedAudio(
        audio: Audio,
        playlistId: Playlist.Id?,
        position: Duration,
        skipped: Boolean
    ) {
        // Fraction of the audio played, capped at 1.0. A 10-minute audio stopped at 30 s gives
        // 0.05 and is logged; stopping at 20 s gives about 0.033, which is under 0.05, so nothing
        // is logged. Any position under 15 s is also skipped.
        val portion =
            (position.inWholeMilliseconds.toDouble() / audio.duration.inWholeMilliseconds)
                .coerceAtMost(1.0)

        if (portion < 0.05 || position < 15.seconds) {
            Napier.d("Audio ${audio.id} is not logged")
            return
        }

        // Above 0.95 the play counts as complete: the server gets 1.0 and the stored copy gets a
        // null portion. At 0.97, for example, 1.0 is sent and null is stored.
        val reportPortion = if (portion > 0.95) 1.0 else portion
        val request = PlayedAudioRequest(audio.id, playlistId, reportPortion, skipped)
        apiCall { api.logPlayedAudio(request) }
        // The local copy adds one play and is written to the audio repository and to the
        // played-audio table after the server call.
        val newAudio =
            audio.copy(
                playCount = audio.playCount + 1,
                portion = if (portion > 0.95) null else portion,
                skipped = skipped
            )
        audioRepository.add(newAudio)
        audioDao.insertPlayed(listOf(newAudio.toPlayed(0)))
    }

    /**
     * Unlike audio, videos have no threshold and no local update; the given portion goes to the
     * server as it is.
     */
    override suspend fun logPlayedVideo(video: Video, portion: Double, skipped: Boolean) {
        val request = PlayedVideoRequest(video.id, portion, skipped)
        apiCall { api.logPlayedVideo(request) }
    }

    override suspend fun getRecommendations(force: Boolean, commute: Boolean): Recommendations {
        return recommendationsCache.getOrRequest(force, commute)
    }

    override suspend fun getPlayedAudios(force: Boolean): List<Audio> {
        return playedAudiosCache.getAll(force)
    }

    override suspend fun getRecommendedVideos(force: Boolean): List<Video> {
        return recommendedVideosCache.getAll(force)
    }

    /**
     * The save or unsave event goes on the bus before the server request. The count is derived
     * from the given playlist, so 5 followers becomes 6 on follow and 4 on unfollow. The followed
     * cache then gains or loses the playlist.
     */
    override suspend fun followPlaylist(orig: Playlist, followFlag: Boolean): Playlist {
        if (followFlag) {
            eventBus.send(Event.AcPlaylistSave(orig))
        } else {
            eventBus.send(Event.AcPlaylistUnsave(orig))
        }

        apiCall { api.followPlaylist(FollowPlaylistRequest(orig.id, followFlag)) }
        val subscribedCount =
            if (followFlag) {
                orig.subscribedCount + 1
            } else {
                orig.subscribedCount - 1
            }
        val playlist = orig.copy(subscribedCount = subscribedCount, followedByMe = followFlag)

        if (followFlag) {
            followedPlaylistsCache.insert(playlist)
        } else {
            followedPlaylistsCache.delete(playlist)
        }
        _playlistUpdateFlow.emit(playlist.id)

        return playlist
    }

    override suspend fun reload() {
        Napier.d("Reload", tag = TAG)
        // authService may be null; then credentials are null and no user is fetched.
        val credentials = authService?.getCredentials()
        // A saved user is reused only when its id matches the credentials' user id, so a different
        // account's saved record is ignored.
        val cached = loadSavedUser().takeIf { it?.id == credentials?.userId }
        // Without credentials there is no user; a failed request falls back to the saved one
        val user = credentials?.let { safeApiCall(api::getMe) ?: cached }
        // Without credentials nothing is written, so the saved user is kept as it was.
        if (credentials != null) saveUser(user)

        Membership.enableEliteByBackend(user?.isEliteGranted() == true)

        // The configuration is taken from the fetched or cached user if it has one. Otherwise the
        // saved configuration is reloaded when a cached user exists, and defaults are used when
        // none does. None of these is sent back to the server.
        user?.configuration?.run {
            updateConfiguration(this, false)
        } ?: if (cached != null) {
            loadSavedConfiguration()
        } else {
            updateConfiguration(User.Configuration(), false)
        }

        // Topics and liked quotes are reset before the null check, so a signed-out reload leaves
        // both empty while userFlow keeps its last value.
        subscribedTopicsFlow.emit(user?.topics ?: Topics(emptyList(), emptyList()))
        _likedQuotesFlow.value = emptyList()

        if (user == null) {
            return
        }

        // Liked quotes are reloaded before the user is emitted; if that fails, the list stays
        // empty and the reload continues.
        safeApiCall { LikedQuotesReload(this)() }

        Napier.d("Emit user: $user", tag = TAG)
        _userFlow.emit(user)

        setNameFromFacebookProfile()
    }

    /**
     * Fills a missing name from the Facebook profile only when the account is connected to
     * Facebook and a profile name is found. setMyName reloads, and after that this function emits
     * a copy of the user it read at the start, now with the name.
     */
    private suspend fun setNameFromFacebookProfile() {
        val user = currentUser
        if (user.name != null) {
            return
        }
        if (!user.isFacebookConnected) {
            return
        }
        val name = facebookLoginManager.getProfileName() ?: return
        setMyName(name)
        _userFlow.emit(user.copy(name = name))
    }

    /**
     * A null user is written as an empty string, which loadSavedUser reads back as no saved user.
     */
    private suspend fun saveUser(user: User?) {
        Napier.d("Save user: $user", tag = TAG)
        context.configDataStore.editPreferences { prefs ->
            prefs[userKey] = user?.let { json.encodeToString(it) } ?: ""
        }
    }

    /**
     * Reads only the first preferences snapshot; a missing or empty value gives null.
     */
    private suspend fun loadSavedUser(): User? {
        val user =
            context.configDataStore
                .withPreferences { prefs ->
                    prefs[userKey]?.takeIf { it.isNotEmpty() }?.run {
                        json.decodeFromString<User>(this)
                    }
                }
                .first()

        Napier.d("Saved user: $user", tag = TAG)
        return user
    }

    /**
     * The result of the name request is not checked; reload runs in every case and fetches the
     * user again.
     */
    override suspend fun setMyName(name: String) {
        Napier.d("Set my name: $name", tag = TAG)
        safeApiCall { api.setName(SetNameRequest(name)) }
        reload()
    }

    /**
     * Shared like toggle for any cached value type: copyValue builds the updated value, and
     * apiRequest sends the new state.
     */
    inner class LikeAdapter<T : Any, E, D>(
        val value: T,
        private val likedByMe: Boolean,
        private val likeCount: Int,
        val cache: AbstractCache<T, E, D>,
        val changeFlow: MutableSharedFlow<T>,
        private val copyValue: (isLiked: Boolean, likeCount: Int) -> T,
        val apiRequest: suspend (isLiked: Boolean) -> Unit,
    ) {
        /**
         * Flips the flag and moves the count by one, so not-liked with 10 likes becomes liked with
         * 11. The cache and changeFlow get the new value before the request is launched, and the
         * value is returned without waiting for the server.
         */
        suspend fun changeLike(): T {
            val isLiked = !likedByMe
            val newValue =
                copyValue(
                    isLiked,
                    if (isLiked) likeCount + 1 else likeCount - 1
                )
            cache.insert(newValue)
            changeFlow.emit(newValue)
            repositoryScope.launch { apiRequest(isLiked) }
            return newValue
        }
    }

    companion object {
        private const val TAG = "ProfileService"
    }
}
