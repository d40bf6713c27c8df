/*
 * Holds the liked-videos list in state and routes all user input through events that handleEvent
 * dispatches. On creation it subscribes to the profile service's liked-video change flow and then
 * queues a Reload event, which fetches the list while the busy indicator is shown. Later like or
 * unlike changes patch the held list instead of refetching it. A click passes the current list and
 * the tapped index to the shared video player.
 */
package com.quarivio.presentation.features.library.likes

import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Video
import com.quarivio.domain.services.ProfileService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel
import com.quarivio.presentation.navigation.NavigationRouter
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList

@UserScope
class LikedVideosViewModel @Inject constructor(
    private val videoPlayerViewModel: VideoPlayerViewModel,
    private val profileService: ProfileService,

    eventBus: EventBus,
    navRouter: NavigationRouter,
) : BaseViewModel<LikedVideosState, LikedVideosEvent, UiDialog, UiSheet>(
    initialState = LikedVideosState.getInitialState(),
    eventBus = eventBus,
    navRouter = navRouter,
), LikedVideosActions {

    init {
        // Each emitted video updates the current list through onLikedVideoChanged rather than
        // starting a new fetch.
        profileService.likedVideoChangedFlow.collectLaunched { onLikedVideoChanged(it) }

        reload()
    }

    private suspend fun onLikedVideoChanged(video: Video) {
        val currentState = currentState
        // A liked video is appended at the end, and an unliked one is removed by id. For example,
        // unliking id 7 from [3, 7, 9] leaves [3, 9].
        val videos = if (video.likedByMe) {
            currentState.videos.add(video)
        } else {
            currentState.videos.filter { it.id != video.id }.toPersistentList()
        }

        setState(currentState.copy(videos = videos))
    }

    override suspend fun handleEvent(event: LikedVideosEvent) {
        when (event) {
            is LikedVideosEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is LikedVideosEvent.ClickOnVideo -> handleClickOnVideoEvent(event.index)
            LikedVideosEvent.Reload -> handleReloadEvent()
        }
    }

    private suspend fun handleReloadEvent() {
        val currentState = currentState

        performBusyAction {
            val videos = profileService.getLikedVideos(force = false)
            // Setting busy to false in this same copy makes the fetched list and the cleared
            // indicator arrive in one state update.
            setState(currentState.copy(busy = false, videos = videos.toPersistentList()))
        }
    }

    private fun handleClickOnVideoEvent(index: Int) {
        // The player gets the whole current list, the tapped position and the liked source, so
        // playback starts at that position within this list.
        videoPlayerViewModel.play(currentState.videos, index, ContentSource.Liked)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Actions
    ///////////////////////////////////////////////////////////////////////////

    private fun reload() {
        sendEvent(LikedVideosEvent.Reload)
    }

    ///////////////////////////////////////////////////////////////////////////
    // Overrides
    ///////////////////////////////////////////////////////////////////////////

    override fun wrapBaseEvent(event: BaseEvent): LikedVideosEvent.WrappedBaseEvent = LikedVideosEvent.WrappedBaseEvent(event)

    override fun clickOnVideo(index: Int) {
        // The click is turned into an event, so handleEvent processes it on the same path as
        // Reload and the base events.
        sendEvent(LikedVideosEvent.ClickOnVideo(index))
    }
}
