/*
 * Drives the discover screen. The public action methods only turn calls into DiscoverEvent values,
 * and handleEvent routes each event to a private handler. Each handler reads currentState and
 * writes a new copy through setState. Topic lists come from the audio and video repositories, are
 * marked with the profile's subscriptions, and reload on each emission of the subscribed-topics
 * flow. Search text passes through a debounced channel and comes back as a PerformSearch event; an
 * empty query loads popular audios instead of searching.
 */
package com.quarivio.presentation.features.discover

import androidx.lifecycle.viewModelScope
import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.VideoTopic
import com.quarivio.domain.repositories.SearchService
import com.quarivio.domain.repositories.VideoRepository
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.features.common.AudioEvent
import com.quarivio.presentation.features.common.AudioViewModel
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.byReplace
import com.quarivio.presentation.model.toAudioInfo
import com.quarivio.presentation.model.toInfo
import com.quarivio.presentation.model.toPlaylistInfo
import com.quarivio.presentation.model.withUpdatedAudio
import com.quarivio.presentation.navigation.Screen
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.time.Duration.Companion.milliseconds
import javax.inject.Inject

const val RELOAD_DELAY = 50L

@UserScope
class DiscoverViewModel @Inject constructor(
    override val audioPlayerViewModel: AudioPlayerViewModel,
    private val videoRepository: VideoRepository,
    private val searchService: SearchService,
    initializer: AudioViewModel.Initializer
) : AudioViewModel<DiscoverState, DiscoverEvent>(
    initialState = DiscoverState.Initial,
    initializer = initializer
), DiscoverActions {
    override val playlistFoShare: Playlist.Id? = null

    /**
     * This block runs before queryChannel is set up, because queryChannel is declared further down
     * and Kotlin runs initializers in declaration order, so code added here must not use it. The
     * collector asks for a non-forced topic reload on every emission, and the empty search queues
     * the popular audios as the first results.
     */
    init {
        profileService.subscribedTopicsFlow.collectLaunched {
            reloadTopics(force = false)
        }

        performSearch(query = "")
    }

    override fun onSearchTextChanged(text: String) {
        sendEvent(event = DiscoverEvent.OnSearchTextChanged(text = text))
    }

    override fun reloadTopics(force: Boolean) {
        sendEvent(DiscoverEvent.ReloadTopics(force = force))
    }

    override fun playFromSearchResults(tracks: List<AudioInfo>, index: Int) {
        sendEvent(event = DiscoverEvent.PlayFromSearchResult(tracks = tracks, index = index))
    }

    override fun showAudioActions(audio: Audio) {
        showAudioActions(audio = audio, playlistId = null)
    }

    override fun onAudioSubscribeChanged(id: AudioTopic.Id) {
        sendEvent(DiscoverEvent.AudioSubscribeChanged(id = id))
    }

    override fun onVideoSubscribeChanged(id: VideoTopic.Id) {
        sendEvent(DiscoverEvent.VideoSubscribeChanged(id = id))
    }

    override fun onAudioTopicClick(id: AudioTopic.Id) {
        sendEvent(DiscoverEvent.ClickOnAudioTopic(id = id))
    }

    override fun onVideoTopicClick(id: VideoTopic.Id) {
        sendEvent(DiscoverEvent.ClickOnVideoTopic(id = id))
    }

    override fun enableSearchMode(enable: Boolean) {
        sendEvent(event = DiscoverEvent.EnableSearchMode(enable = enable))
    }

    override fun wrapBaseEvent(event: BaseEvent): DiscoverEvent.WrappedBaseEvent {
        return DiscoverEvent.WrappedBaseEvent(wrapped = event)
    }

    override fun wrapAudioEvent(event: AudioEvent): DiscoverEvent.WrappedAudioEvent {
        return DiscoverEvent.WrappedAudioEvent(wrapped = event)
    }

    /**
     * Routes each event to one handler; the wrapped audio and base events go on to the inherited
     * handleAudioEvent and handleBaseEvent.
     */
    override suspend fun handleEvent(event: DiscoverEvent) {
        when (event) {
            is DiscoverEvent.OnSearchTextChanged -> handleOnSearchTextChangedEvent(event.text)
            is DiscoverEvent.ReloadTopics -> handleReloadTopicsEvent(event.force)
            is DiscoverEvent.PerformSearch -> handlePerformSearchEvent(event.query)
            is DiscoverEvent.WrappedAudioEvent -> handleAudioEvent(event.wrapped)
            is DiscoverEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is DiscoverEvent.PlayFromSearchResult -> handlePlayFromSearchResultEvent(event.tracks, event.index)
            is DiscoverEvent.AudioSubscribeChanged -> handleAudioSubscribeChangedEvent(event.id)
            is DiscoverEvent.ClickOnAudioTopic -> handleClickOnAudioTopicEvent(event.id)
            is DiscoverEvent.ClickOnVideoTopic -> handleClickOnVideoTopicEvent(event.id)
            is DiscoverEvent.VideoSubscribeChanged -> handleVideoSubscribeChangedEvent(event.id)
            is DiscoverEvent.EnableSearchMode -> handleEnableSearchModeEvent(event.enable)
        }
    }

    private suspend fun handleEnableSearchModeEvent(enable: Boolean) {
        setState(currentState.copy(searchMode = enable))
    }

    /**
     * Toggles one video topic optimistically: the state is written first, then the profile service
     * is told the new value. first throws if the id is not in the current list. Example: a topic
     * with subscribed = false becomes true, and subscribeVideoTopic gets subscribe = true; every
     * other topic stays the same object. If the profile call throws, the toggled state stays in
     * place.
     */
    private suspend fun handleVideoSubscribeChangedEvent(id: VideoTopic.Id) {
        val state = currentState
        val oldValue = state.topics.videoTopics.first { it.id == id }.subscribed
        val newValue = !oldValue
        val newTopics = state.topics.videoTopics.map {
            if (it.id == id) {
                it.copy(subscribed = newValue)
            } else {
                it
            }
        }
        setState(
            state.copy(
                topics = state.topics.copy(
                    videoTopics = newTopics.toPersistentList()
                )
            )
        )
        profileService.subscribeVideoTopic(id = id, subscribe = newValue)
    }

    /**
     * Video topics use a Screen.VideoTopic route built from Screen.Discover and the id, while
     * audio topics use a route nested under Screen.Discover.
     */
    private suspend fun handleClickOnVideoTopicEvent(id: VideoTopic.Id) {
        navRouter.navigate(Screen.VideoTopic(Screen.Discover, id))
    }

    private suspend fun handleClickOnAudioTopicEvent(id: AudioTopic.Id) {
        navRouter.navigate(Screen.Discover.AudioTopic(id))
    }

    /**
     * Same toggle as for video topics, applied to the audio list and reported through
     * subscribeAudioTopic.
     */
    private suspend fun handleAudioSubscribeChangedEvent(id: AudioTopic.Id) {
        val state = currentState
        val oldValue = state.topics.audioTopics.first { it.id == id }.subscribed
        val newValue = !oldValue
        val newTopics = state.topics.audioTopics.map {
            if (it.id == id) {
                it.copy(subscribed = newValue)
            } else {
                it
            }
        }
        setState(
            state.copy(
                topics = state.topics.copy(
                    audioTopics = newTopics.toPersistentList()
                )
            )
        )
        profileService.subscribeAudioTopic(id = id, subscribe = newValue)
    }

    /**
     * Mapping keeps the order and size of tracks, so index still points at the chosen track; for
     * example, index 2 starts from the third audio. This is not a suspend function: it hands the
     * whole list to the player view model with ContentSource.Search.
     */
    private fun handlePlayFromSearchResultEvent(tracks: List<AudioInfo>, index: Int) {
        audioPlayerViewModel.play(
            tracks.map { it.audio },
            index,
            false,
            null,
            null,
            ContentSource.Search
        )
    }

    /**
     * Only the audios in the search results get the new like state; the topic lists are left as
     * they are.
     */
    override suspend fun onLikeChanged(audio: Audio) {
        val state = currentState
        setState(
            state.copy(
                searchResult = state.searchResult.copy(
                    audios = state.searchResult.audios.withUpdatedAudio(audio)
                )
            )
        )
    }


    /**
     * An empty query shows popular audios with no playlists; any other text runs a full search for
     * both audios and playlists. Each audio's download status is read from downloadsManager at
     * mapping time. busy is cleared in the same setState that stores the result, and only real
     * searches are reported on the event bus.
     */
    private suspend fun handlePerformSearchEvent(query: String) {
        performBusyAction {
            if (query.isEmpty()) {
                val playlists = persistentListOf<PlaylistInfo>()
                val audios = userAudioRepository
                    .getPopularAudios(force = false)
                    .map { audio -> audio.toAudioInfo(downloadStatus = downloadsManager.getStatus(audio.id)) }
                    .toPersistentList()

                val result = SearchResultInfo(playlists = playlists, audios = audios)
                setState(currentState.copy(busy = false, searchResult = result))
            } else {
                val result = searchService.search(query = query, audiosOnly = false)

                // Null lists in the search result become empty persistent lists, so the state
                // never holds null.
                val audios = result.audios
                    ?.map { audio -> audio.toAudioInfo(downloadStatus = downloadsManager.getStatus(audio.id)) }
                    ?.toPersistentList()
                    ?: persistentListOf()

                val playlists = result.playlists
                    ?.map { playlist -> playlist.toPlaylistInfo() }
                    ?.toPersistentList()
                    ?: persistentListOf()

                val resultInfo = SearchResultInfo(playlists = playlists, audios = audios)

                setState(currentState.copy(busy = false, searchResult = resultInfo))

                // count is the total number of hits: 3 audios and 2 playlists give count = 5, and
                // a search with no hits reports 0.
                eventBus.send(
                    Event.AcSearch(
                        text = query,
                        count = resultInfo.audios.size + resultInfo.playlists.size
                    )
                )
            }
        }
    }

    /**
     * The inherited handling runs first; then the search results' playlists are rebuilt with
     * byReplace(info), and the audios are left unchanged.
     */
    override suspend fun onPlaylistInfoUpdated(info: PlaylistInfo) {
        super.onPlaylistInfoUpdated(info)
        val state = currentState
        val searchResult = state.searchResult
        setState(
            state.copy(
                searchResult = searchResult.copy(
                    playlists = searchResult.playlists.byReplace(info)
                )
            )
        )
    }


    /**
     * reloading is set before any fetch and cleared on both success and failure.
     * CancellationException is also an Exception, so a cancelled reload still resets the flag
     * before the exception is rethrown.
     */
    private suspend fun handleReloadTopicsEvent(force: Boolean) {
        setState(currentState.copy(reloading = true))
        try {
            // Both topic fetches run at the same time. The new and trending topic is dropped, and
            // the highest score comes first. An empty cache (a first login) is filled from the
            // backend.
            val audioTopics = viewModelScope.async {
                audioRepository.getAudioTopics(force)
                    .filter { it.id != AudioTopic.Id.newAndTrending }
                    .ifEmpty { audioRepository.getAudioTopics(true).filter { it.id != AudioTopic.Id.newAndTrending } }
                    .sortedByDescending { it.score }
            }

            val videoTopics = viewModelScope.async {
                // Video topics have the same fallback: an empty result triggers one forced fetch,
                // even when force was already true. No video topic is filtered out.
                videoRepository.getVideoTopics(force).ifEmpty { videoRepository.getVideoTopics(true) }
            }

            // The subscriptions are read once while both fetches run, so every subscribed flag
            // comes from this one snapshot, taken from entities.audio or entities.video.
            val entities = profileService.subscribedTopics

            val audio =
                audioTopics.await().map { it.toInfo(subscribed = it.id in entities.audio) }
            val video =
                videoTopics.await().map { it.toInfo(subscribed = it.id in entities.video) }

            delay(50)
            setState(
                currentState.copy(
                    reloading = false,
                    topics = TopicContent(
                        audioTopics = audio.toPersistentList(),
                        videoTopics = video.toPersistentList()
                    )
                )
            )
        } catch (e: Exception) {
            setState(currentState.copy(reloading = false))
            throw e
        }
    }

    // Search queries are debounced before a search is performed
    @OptIn(FlowPreview::class)
    private val queryChannel = Channel<String>(capacity = Channel.RENDEZVOUS).also { channel ->
        channel
            .receiveAsFlow()
            .debounce(timeout = 500.milliseconds)
            .collectLaunched {
                // The debounced text goes back through the event queue, so the search runs in
                // order with other events. An empty text only replaces a pending query.
                if (it.isNotEmpty()) {
                    // Example: if "ab" and then "abc" arrive within 500 ms, only "abc" is left, so
                    // one search runs.
                    performSearch(query = it)
                }
            }
    }

    private fun performSearch(query: String) {
        sendEvent(DiscoverEvent.PerformSearch(query = query))
    }

    /**
     * One-character text is never sent, so it neither searches nor cancels a pending query: typing
     * "ab" and deleting back to "a" within 500 ms still searches for "ab". Empty text replaces any
     * pending query and clears the results at once, and does not reload popular audios. The
     * channel is rendezvous, so send waits for the collector to take the text before searchText is
     * stored.
     */
    private suspend fun handleOnSearchTextChangedEvent(text: String) {
        if (text.length > 1 || text.isEmpty()) {
            queryChannel.send(text)
        }

        if (text.isEmpty()) {
            setState(currentState.copy(searchText = text, searchResult = SearchResultInfo.Empty))
        } else {
            setState(currentState.copy(searchText = text))
        }
    }
}
