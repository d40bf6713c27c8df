/*
 * Drives the screen for one audio topic: it loads the topic and its playlists, toggles the user's
 * subscription and opens a tapped playlist. Each public action only posts an AudioTopicEvent
 * through sendEvent, and handleEvent routes that event to a private handler. Each handler reads
 * currentState and writes a new copy with setState. Instances come from Builder, either directly
 * by id or as a ViewModelProvider.Factory, and the first reload is posted from init.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.di.UserScope
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.repositories.PlaylistRepository
import com.quarivio.domain.services.ProfileService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.byReplace
import com.quarivio.presentation.model.toInfo
import com.quarivio.presentation.model.toPlaylistInfo
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.other.PlaylistInfoRequester
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.DEFAULT_ARGS_KEY

/**
 * The constructor is private, so instances are made only through Builder, which supplies the id
 * and the injected services.
 */
class AudioTopicViewModel private constructor(
    private val id: AudioTopic.Id,
    private val playlistInfoRequester: PlaylistInfoRequester,
    private val audioRepository: AudioRepository,
    private val playlistRepository: PlaylistRepository,
    private val profileService: ProfileService,
    eventBus: EventBus,
    navRouter: NavigationRouter,
) : BaseViewModel<AudioTopicState, AudioTopicEvent, UiDialog, UiSheet>(
    initialState = AudioTopicState.initial,
    eventBus = eventBus,
    navRouter = navRouter,
), AudioTopicActions {
    @UserScope
    class Builder @Inject constructor(
        private val playlistInfoRequester: PlaylistInfoRequester,
        private val playlistRepository: PlaylistRepository,
        private val audioRepository: AudioRepository,
        private val profileService: ProfileService,
        private val eventBus: EventBus,
        private val navRouter: NavigationRouter,
    ) : ViewModelProvider.Factory {
        /**
         * Passes audioRepository before playlistRepository to match the constructor, which is the
         * reverse of Builder's own parameter order.
         */
        fun build(id: AudioTopic.Id) = AudioTopicViewModel(
            id,
            playlistInfoRequester,
            audioRepository,
            playlistRepository,
            profileService,
            eventBus,
            navRouter,
        )

        /**
         * Used as the factory of a back stack entry: its arguments carry the id under the
         * "topic_id" key of its Screen route.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            build(AudioTopic.Id(extras[DEFAULT_ARGS_KEY]!!.getInt("topic_id"))) as T
    }

    /**
     * Posts a non-forced reload as soon as the view model exists, so loading starts without any
     * call from the UI.
     */
    init {
        reload(false)
    }

    override fun wrapBaseEvent(event: BaseEvent) =
        AudioTopicEvent.WrappedBaseEvent(event)

    override fun reload(force: Boolean) =
        sendEvent(AudioTopicEvent.Reload(force))

    override fun onSubscribeChanged() =
        sendEvent(AudioTopicEvent.ChangeSubscribe)

    override fun onClick(playlist: PlaylistInfo) =
        sendEvent(AudioTopicEvent.OnClick(playlist))

    override fun onRequestInfo(info: PlaylistInfo, force: Boolean) =
        sendEvent(AudioTopicEvent.OnRequestInfo(info, force))

    override suspend fun handleEvent(event: AudioTopicEvent) = when (event) {
        is AudioTopicEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
        is AudioTopicEvent.Reload -> handleReloadEvent(event.force)
        // ChangeSubscribe is matched by equality rather than with is, since it carries no data.
        AudioTopicEvent.ChangeSubscribe -> handleChangeSubscribeEvent()
        is AudioTopicEvent.OnClick -> handleOnClickEvent(event.playlist)
        is AudioTopicEvent.OnRequestInfo -> handleOnRequestInfoEvent(event.info, event.force)
    }

    private suspend fun handleOnRequestInfoEvent(info: PlaylistInfo, force: Boolean) {
        // The requester's updated info is put into the current playlists with byReplace; the topic
        // part of the state is left as it was.
        val updatedInfo = playlistInfoRequester.requestInfo(info, force)
        currentState.also {
            setState(it.copy(playlists = it.playlists.byReplace(updatedInfo)))
        }
    }

    private suspend fun handleOnClickEvent(playlist: PlaylistInfo) {
        navRouter.navigate(Screen.Playlist(playlist.playlist.id))
    }

    /**
     * The state is flipped before profileService is called, so the UI changes at once and is not
     * rolled back here. If the topic is still null, subscribe becomes true, the state keeps a null
     * topic, and the service is still told to subscribe.
     */
    private suspend fun handleChangeSubscribeEvent() {
        currentState.also { state ->
            val subscribe = !(state.topic?.subscribed ?: false)
            setState(state.copy(topic = state.topic?.copy(subscribed = subscribe)))
            profileService.subscribeAudioTopic(id, subscribe)
        }
    }

    private suspend fun handleReloadEvent(force: Boolean) = performBusyAction {
        currentState.also {
            // When a non-forced call returns an empty list, it is retried with force true. If no
            // topic has this id, first throws NoSuchElementException. The subscribed flag comes
            // from whether profileService's audio topics contain the id.
            val topic = audioRepository.getAudioTopics(force)
                .ifEmpty { audioRepository.getAudioTopics(true) }
                .first { x -> x.id == id }
                .run { toInfo(profileService.subscribedTopics.audio.contains(id)) }
            setState(it.copy(topic = topic))
        }
        // currentState is read again so that this copy keeps the topic set just above, not the
        // snapshot taken before it.
        currentState.also {
            // Uses the same fallback as for topics: an empty result is fetched again with force
            // true. Each Playlist is then mapped to PlaylistInfo and stored as a persistent list.
            val playlists = playlistRepository.getPlaylists(force, id)
                .ifEmpty { playlistRepository.getPlaylists(true, id) }
                .map(Playlist::toPlaylistInfo)
                .toPersistentList()
            // the state's leading flag is reset together with the playlists
            setState(it.copy(false, playlists = playlists))
        }
    }
}
