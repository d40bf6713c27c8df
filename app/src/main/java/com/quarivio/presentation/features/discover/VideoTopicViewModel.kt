/*
 * Backs a video topic screen: it loads one topic's info and videos, toggles the user's
 * subscription to it, and passes clicked videos to the shared player. Public action methods only
 * send events. handleEvent routes each event to a private handler, which reads currentState and
 * writes a new state through setState. Builder creates instances for a given topic id, either
 * directly or from navigation arguments. A non-forced reload is queued as soon as an instance is
 * constructed.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Video
import com.quarivio.domain.model.VideoTopic
import com.quarivio.domain.repositories.VideoRepository
import com.quarivio.domain.services.ProfileService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel
import com.quarivio.presentation.model.toInfo
import com.quarivio.presentation.navigation.NavigationRouter
import javax.inject.Inject
import kotlinx.coroutines.delay
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.DEFAULT_ARGS_KEY

class VideoTopicViewModel(
    private val id: VideoTopic.Id,
    private val videoPlayerViewModel: VideoPlayerViewModel,
    private val videoRepository: VideoRepository,
    private val profileService: ProfileService,
    eventBus: EventBus,
    navRouter: NavigationRouter,
) : BaseViewModel<VideoTopicState, VideoTopicEvent, UiDialog, UiSheet>(VideoTopicState.Initial, eventBus, navRouter), VideoTopicActions {

    @UserScope
    class Builder @Inject constructor(
        private val videoPlayerViewModel: VideoPlayerViewModel,
        private val videoRepository: VideoRepository,
        private val profileService: ProfileService,
        val eventBus: EventBus,
        private val navRouter: NavigationRouter,
    ) : ViewModelProvider.Factory {
        /**
         * Passes the injected dependencies through unchanged, so every view model this Builder
         * creates shares the same player view model and repositories.
         */
        fun build(id: VideoTopic.Id): VideoTopicViewModel =
            VideoTopicViewModel(id, videoPlayerViewModel, videoRepository, profileService, eventBus, navRouter)

        /**
         * Used as the factory of a back stack entry: its arguments carry the id under the
         * "topic_id" key of its Screen route.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            build(VideoTopic.Id(extras[DEFAULT_ARGS_KEY]!!.getInt("topic_id"))) as T
    }

    init {
        // Not forcing lets the first load use whatever getVideoTopics returns without a forced
        // refresh.
        reload(force = false)
    }

    override suspend fun handleEvent(event: VideoTopicEvent) {
        when (event) {
            is VideoTopicEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is VideoTopicEvent.Reload -> handleReloadEvent(event.force)
            VideoTopicEvent.ChangeSubscribe -> handleChangeSubscribeEvent()
            is VideoTopicEvent.OnClick -> handleOnClickEvent(event.video)
        }
    }

    private fun handleOnClickEvent(video: Video) {
        val state = currentState
        videoPlayerViewModel.play(state.videos, state.videos.indexOf(video), ContentSource.VideoTopic)
    }

    private suspend fun handleChangeSubscribeEvent() {
        val state = currentState
        // A null topic counts as unsubscribed, so toggling it requests a subscription.
        val subscribed = state.topic?.subscribed == true
        // The state is updated before the service call, so the UI shows the new value at once.
        setState(state.copy(topic = state.topic?.copy(subscribed = !subscribed)))
        profileService.subscribeVideoTopic(id, !subscribed)
    }

    private suspend fun handleReloadEvent(force: Boolean) = performBusyAction {
        delay(50)

        // If even the forced list lacks the id, first throws NoSuchElementException inside the
        // busy action.
        val topics = videoRepository.getVideoTopics(force)
        // Fall back to a forced refresh when the topic is missing from the loaded list
        val topic: VideoTopic = topics.find { it.id == id } ?: videoRepository.getVideoTopics(force = true).first { it.id == id }

        // The subscribed flag is taken from the profile's subscribed video topics, not from the
        // loaded topic.
        val info = topic.toInfo(id in profileService.subscribedTopics.video)

        val videos = videoRepository.getVideos(id)
        // The positional arguments fill the first three parameters of VideoTopicState's copy, in
        // declaration order.
        setState(currentState.copy(false, info, videos))
    }

    override fun wrapBaseEvent(event: BaseEvent) = VideoTopicEvent.WrappedBaseEvent(event)
    /**
     * Like the other actions, this only queues an event; the work is done in handleEvent.
     */
    override fun reload(force: Boolean) = sendEvent(VideoTopicEvent.Reload(force))
    override fun toggleSubscription() = sendEvent(VideoTopicEvent.ChangeSubscribe)
    override fun clickOnVideo(video: Video) = sendEvent(VideoTopicEvent.OnClick(video))
}
