/*
 * Drives the home screen: it loads videos, playlists, audios and a daily quote, and routes user
 * actions to the media players, to navigation and to analytics bus events. Each public HomeActions
 * method only wraps its arguments in a HomeEvent and passes it to sendEvent. handleEvent then
 * sends each event kind to a private handler, which reads currentState, calls repositories,
 * services or player view models, and writes a new HomeState through setState. Construction also
 * starts collectors for bus events, for liked quotes and for network availability. These patch the
 * audio lists, the videos and the daily quote in state, or trigger reloads.
 */
package com.quarivio.presentation.features.home

import androidx.lifecycle.viewModelScope
import com.quarivio.BuildConfig
import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.User
import com.quarivio.domain.model.Video
import com.quarivio.domain.model.VideoTopic
import com.quarivio.domain.other.NetworkDetector
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.repositories.PlaylistRepository
import com.quarivio.domain.repositories.QuotesRepository
import com.quarivio.domain.repositories.UserAudioRepository
import com.quarivio.domain.repositories.VideoRepository
import com.quarivio.domain.services.ProfileService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel
import com.quarivio.presentation.features.quotes.QuoteTheme
import com.quarivio.presentation.features.subscribe.SubscribeViewModel
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.byReplace
import com.quarivio.presentation.model.toPlaylistInfo
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.other.PlaylistInfoRequester

import io.github.aakira.napier.Napier

import javax.inject.Inject
import javax.inject.Named

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * Several dependencies are internal rather than private, so they are visible in the module, where
 * the loaders and WeeklyVideoPlayerHandler are given this instance.
 */
@UserScope
class HomeViewModel @Inject constructor(
    @Named("UserID") userId: String,
    internal val subscribeViewModel: SubscribeViewModel,
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val videoPlayerViewModel: VideoPlayerViewModel,
    internal val userAudioRepository: UserAudioRepository,
    internal val playlistRepository: PlaylistRepository,
    private val audioRepository: AudioRepository,
    internal val videoRepository: VideoRepository,
    private val playlistInfoRequester: PlaylistInfoRequester,
    internal val profileService: ProfileService,
    private val quotesRepository: QuotesRepository,
    networkDetector: NetworkDetector,
    eventBus: EventBus,
    navigationRouter: NavigationRouter,
) : BaseViewModel<HomeState, HomeEvent, UiDialog, UiSheet>(
    initialState = HomeState.Initial,
    eventBus = eventBus,
    navRouter = navigationRouter,), HomeActions {

    /**
     * Set on every reload from the first element of the topic pair. While it is null,
     * discoverAllVideos sends its analytics event but does not navigate.
     */
    private var defaultVideoTopic: VideoTopic? = null

    /**
     * Used as the key when fetching the random daily quote during a reload.
     */
    private val userId: User.Id = User.Id(userId)

    override val tag: String = "HomeViewModel"

    /**
     * Both collectors are set up before the first reload event is sent. The first reload uses
     * cached data (force = false); every later true emission from the network detector forces a
     * fresh reload.
     */
    init {
        subscribeBusEvents()
        subscribeLikedQuotes()
        reload(force = false)

        networkDetector.availabilityFlow.collectLaunched { available ->
            if (available) reload(force = true)
        }
    }

    /**
     * Refetches the displayed daily quote by id whenever likedQuotesFlow emits, so state holds the
     * repository's current copy after a like changes.
     */
    private fun subscribeLikedQuotes() {
        profileService.likedQuotesFlow.collectLaunched {
            val state = currentState
            // Before the first reload has set a quote, emissions are ignored.
            val quote = state.dailyQuote?.quote ?: return@collectLaunched
            val fetched = quotesRepository.fetchQuote(quote.id)
            // State is read again after the suspending fetch. If a reload replaced the quote in
            // the meantime, the stale result is dropped instead of overwriting the new quote.
            val latest = currentState
            if (latest.dailyQuote?.quote?.id != quote.id) return@collectLaunched
            setState(
                latest.copy(
                    dailyQuote = latest.dailyQuote?.copy(
                        quote = fetched
                    )
                )
            )
        }
    }

    private fun subscribeBusEvents() {
        // Only AudioPlayed and PlayVideo bus events are acted on; any other event is ignored.
        subscribeBusEvents { event ->
            when (event) {
                is Event.AudioPlayed -> onAudioPlayed(event.audio.id)
                is Event.PlayVideo -> handlePlayVideoBusEvent(event.videoId, event.source)
                else -> Unit
            }
        }
    }

    private suspend fun handlePlayVideoBusEvent(
        videoId: Video.Id,
        source: ContentSource
    ) {
        // Waits 300 ms, then force-reloads the videos so the requested id can be found, and stores
        // the fresh list in state either way.
        delay(300)
        val videos = videoRepository.getVideos(reload = true).toImmutableList()
        setState(currentState.copy(videos = videos))
        // If the id is still absent, indexOfFirst returns -1 and nothing is played.
        val index = videos.indexOfFirst { it.id == videoId }
        if (index >= 0) videoPlayerViewModel.play(
            videos = videos,
            index = index,
            source = source
        )
    }

    /**
     * Removes the audio from both lists, then puts it at the front of exactly one, so it never
     * appears twice. Example: played [A, B], partial [C]; if A is now partially played, the result
     * is played [B], partial [A, C].
     */
    private suspend fun onAudioPlayed(audioId: Audio.Id) {
        val audio = audioRepository.getAudio(audioId)
        currentState.let {
            val playedAudios = it.playedAudios.filter { audio -> audio.id != audioId }.toImmutableList()
            val partiallyPlayedAudios =
                it.partiallyPlayedAudios.filter { audio -> audio.id != audioId }.toImmutableList()
            setState(
                it.copy(
                    playedAudios = when (audio.isPartiallyPlayed()) {
                        true -> playedAudios
                        else -> persistentListOf(audio).addAll(playedAudios)
                    },
                    partiallyPlayedAudios = when (audio.isPartiallyPlayed()) {
                        true -> persistentListOf(audio).addAll(partiallyPlayedAudios)
                        else -> partiallyPlayedAudios
                    },
                )
            )
        }
    }

    /**
     * The when covers each HomeEvent case. Object events are matched by equality, and the others
     * by type.
     */
    override suspend fun handleEvent(event: HomeEvent) {
        when (event) {
            is HomeEvent.Reload -> handleReloadEvent(event.force)
            is HomeEvent.RequestInfo -> handleRequestInfo(event.playlistInfo, event.force)
            is HomeEvent.ClickOnAudio -> handleClickOnAudio(
                tracks = event.tracks,
                index = event.index,
                source = event.source,
            )
            is HomeEvent.Commute -> handleCommute()
            is HomeEvent.OpenPlaylist -> handleOpenPlaylistEvent(event.id)
            is HomeEvent.ClickOnNewVideo -> handleClickOnNewVideoEvent(event.index)
            is HomeEvent.ClickOnFeaturedVideo -> handleClickOnFeaturedVideoEvent(event.index)
            is HomeEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            HomeEvent.DiscoverAllVideos -> handleDiscoverAllVideosEvent()
            HomeEvent.QuoteClick -> handleQuoteClickEvent()
            HomeEvent.ShareQuote -> handleShareQuoteEvent()
            HomeEvent.ToggleQuoteLike -> handleToggleQuoteLikeEvent()
            HomeEvent.ShowProfile -> handleShowProfileEvent()
            HomeEvent.PlayWeeklyVideo -> handlePlayWeeklyVideoEvent()
        }
    }

    private suspend fun handleShowProfileEvent() {
        navRouter.navigate(Screen.Profile)
    }

    /**
     * State is not changed here. The displayed quote is refreshed by subscribeLikedQuotes when
     * likedQuotesFlow emits.
     */
    private suspend fun handleToggleQuoteLikeEvent() {
        currentState.dailyQuote?.quote?.also { quote -> profileService.changeLike(quote) }
    }

    /**
     * Shares the "home_quotes" analytics id with handleQuoteClickEvent. The two differ only in the
     * boolean passed to Screen.Quotes.
     */
    private suspend fun handleShareQuoteEvent() {
        eventBus.send(Event.AcClick("home_quotes"))
        currentState.dailyQuote?.quote?.let { quote ->
            navRouter.navigate(Screen.Quotes(quote.id, true))
        }
    }

    private suspend fun handleQuoteClickEvent() {
        eventBus.send(Event.AcClick("home_quotes"))
        currentState.dailyQuote?.quote?.let { quote ->
            navRouter.navigate(Screen.Quotes(quote.id, false))
        }
    }

    /**
     * The analytics event is sent even when no default topic is known and no navigation happens.
     */
    private suspend fun handleDiscoverAllVideosEvent() {
        eventBus.send(Event.AcClick("discover_all_videos"))
        defaultVideoTopic?.also {
            navRouter.navigate(Screen.VideoTopic(Screen.Home, it.id))
        }
    }

    /**
     * Example: weekly video W and videos [V0, V1]; clicking index 1 plays [W, V0, V1] at index 2,
     * which is still V1.
     */
    private fun handleClickOnNewVideoEvent(index: Int) = currentState.let {
        val source: ContentSource = ContentSource.NewVideo
        var playIndex = index
        val videos = when (val weekly = it.weeklyVideo) {
            null -> {
                it.videos
            }
            else -> {
                // The weekly video is prepended, so the clicked item moves one position further
                playIndex++
                listOf(weekly) + it.videos
            }
        }
        videoPlayerViewModel.play(videos, playIndex, source)
    }

    /**
     * The index is passed through unchanged, because featured videos get nothing prepended.
     */
    private fun handleClickOnFeaturedVideoEvent(index: Int) = currentState.let {
        videoPlayerViewModel.play(it.featuredVideos, index, ContentSource.FeaturedVideo)
    }

    private suspend fun handlePlayWeeklyVideoEvent() {
        currentState.run {
            // Returns from the whole handler, so nothing plays if no weekly video has loaded.
            val video = weeklyVideo ?: return
            Napier.d("Play weekly video", tag = tag)
            // Inside run, the right-hand videos still resolves to HomeState.videos, because the
            // local val is not yet in scope. The weekly video therefore plays first, followed by
            // the regular list.
            val videos = listOf(video) + videos
            videoPlayerViewModel.play(videos, 0, ContentSource.WeeklyVideo)
            // Weekly video is played by default for all members.
            // It doesn't matter if they are Elite or not.
            if (Membership.isElite() && !BuildConfig.FORCE_WEEKLY_VIDEO_PAYWALL) return
            // After 500 ms, each uiState of the video player is passed to a new
            // WeeklyVideoPlayerHandler. The handler also receives the HomeState snapshot taken
            // when the click was handled, because this inside run is that state.
            delay(500)
            videoPlayerViewModel.uiState.collectLaunched { WeeklyVideoPlayerHandler(this@HomeViewModel).handle(this, it) }
        }
    }

    private suspend fun handleOpenPlaylistEvent(id: Playlist.Id) {
        navRouter.navigate(Screen.Playlist(id))
    }

    private suspend fun handleCommute() {
        eventBus.send(Event.AcClick("commuting_listennow"))
        navRouter.navigate(Screen.Home.Commute)
    }

    /**
     * Forwards the tracks and the index unchanged and tags playback with the given content source.
     */
    private fun handleClickOnAudio(tracks: ImmutableList<Audio>, index: Int, source: ContentSource) {
        audioPlayerViewModel.play(tracks, index, false, null, null, source)
    }

    /**
     * The refreshed info is applied to both the recommended and the trending lists through
     * byReplace, so the same playlist is updated wherever it is shown.
     */
    private suspend fun handleRequestInfo(info: PlaylistInfo, force: Boolean) {
        val updated = playlistInfoRequester.requestInfo(info, force)
        currentState.let {
            setState(
                it.copy(
                    recommendedPlaylists = it.recommendedPlaylists.byReplace(updated),
                    trending = it.trending.byReplace(updated),
                )
            )
        }
    }

    /**
     * The six loaders run concurrently on viewModelScope, while recommendations are fetched in
     * this coroutine. All results are awaited before the single setState at the end.
     */
    private suspend fun handleReloadEvent(force: Boolean) {
        performBusyAction {
            val deferredTopicVideos = viewModelScope.async { VideoTopicLoader(this@HomeViewModel, force).load() }
            val recommendedVideos = viewModelScope.async { RecommendedVideosLoader(this@HomeViewModel, force).load() }
            val trending = viewModelScope.async { TrendingPlaylistsLoader(this@HomeViewModel, force).load() }
            val recentTracks = viewModelScope.async { RecentTracksLoader(this@HomeViewModel, force).load() }
            val popularPodcastsAndAudios = viewModelScope.async { PopularAudiosLoader(this@HomeViewModel, force).load() }
            val userTracks = viewModelScope.async { PlayedAudiosLoader(this@HomeViewModel, force).load() }
            val recommendations = profileService.getRecommendations(force, commute = false)
            // partition puts the matching (partially played) audios first and all the others
            // second.
            val (partiallyPlayedAudios, playedAudios) = userTracks.await().partition { it.isPartiallyPlayed() }
            val topicVideos = deferredTopicVideos.await()
            // The topic pair holds the topic first and its videos second. The first video becomes
            // the weekly video, and the rest are the topic videos.
            defaultVideoTopic = topicVideos?.first
            // The feed holds at most 9 videos: up to 4 recommended ones, then topic videos sorted
            // by popularity descending, skipping ids already taken. Example: with 3 recommended
            // videos, up to 6 topic videos are added.
            val firstRecommendedVideos = recommendedVideos.await().take(4)
            val firstRecommendedVideoIds = firstRecommendedVideos.map { it.id }.toSet()
            // Weekly video
            val weeklyVideo = topicVideos?.second
                ?.firstOrNull()
            // Videos from default topic
            val videosFromTopic = topicVideos?.second?.drop(1) ?: emptyList()
            // Combine videos for feed
            val newVideos = buildList(capacity = 9) {
                addAll(firstRecommendedVideos)
                // Complete rest of feed with videos from default topic (if needed)
                addAll(
                    videosFromTopic
                        .sortedWith(PopularityDescendingComparator<Video>())
                        .filter { it.id !in firstRecommendedVideoIds }
                        .take(9 - firstRecommendedVideos.size)
                )
            }
            // Fetched after the loaders have started. The theme is chosen from the quote's id
            // value.
            val quote = quotesRepository.fetchRandomQuote(userId)
            val dailyQuote = DailyQuote(
                quote = quote,
                theme = QuoteTheme.forDailyQuote(quote.id.value),
            )
            // The copy arguments are positional, so they must keep the order of HomeState's
            // parameters. Reordering same-typed fields there would assign values to the wrong
            // fields without any error.
            setState(
                currentState.copy(
                    false,
                    true,
                    true,
                    weeklyVideo,
                    videosFromTopic.toImmutableList(),
                    newVideos.toImmutableList(),
                    dailyQuote,
                    recommendations?.playlists.orEmpty().map { it.toPlaylistInfo() }.toPersistentList(),
                    recommendations?.audios.orEmpty().toImmutableList(),
                    trending.await().map { it.toPlaylistInfo() }.toPersistentList(),
                    recentTracks.await().toImmutableList(),
                    popularPodcastsAndAudios.await().toImmutableList(),
                    playedAudios.toImmutableList(),
                    partiallyPlayedAudios.toImmutableList(),
                )
            )
        }
    }

    /**
     * Sends the event instead of calling the handler directly, so reloads go through the same
     * handleEvent path as user actions.
     */
    override fun reload(force: Boolean) = sendEvent(HomeEvent.Reload(force))

    override fun requestInfo(info: PlaylistInfo, force: Boolean) =
        sendEvent(HomeEvent.RequestInfo(info, force))

    override fun clickOnAudio(tracks: ImmutableList<Audio>, index: Int, source: ContentSource) =
        sendEvent(HomeEvent.ClickOnAudio(tracks, index, source))

    override fun clickOnNewVideo(index: Int) = sendEvent(HomeEvent.ClickOnNewVideo(index))

    override fun clickOnFeaturedVideo(index: Int) = sendEvent(HomeEvent.ClickOnFeaturedVideo(index))

    override fun playWeeklyVideo() = sendEvent(HomeEvent.PlayWeeklyVideo)

    override fun commute() = sendEvent(HomeEvent.Commute)

    override fun discoverAllVideos() = sendEvent(HomeEvent.DiscoverAllVideos)

    override fun onQuoteClick() = sendEvent(HomeEvent.QuoteClick)

    override fun onToggleQuoteLike() = sendEvent(HomeEvent.ToggleQuoteLike)

    override fun shareQuote() = sendEvent(HomeEvent.ShareQuote)

    override fun showProfile() = sendEvent(HomeEvent.ShowProfile)

    /**
     * Only the playlist id is carried in the event.
     */
    override fun openPlaylist(playlist: Playlist) = sendEvent(HomeEvent.OpenPlaylist(playlist.id))

    /**
     * Wraps base events in HomeEvent so they reach handleEvent and then handleBaseEvent.
     */
    override fun wrapBaseEvent(event: BaseEvent) = HomeEvent.WrappedBaseEvent(event)
}
