/*
 * Keeps the downloaded-videos screen in step with the downloads manager and starts playback when a
 * video is clicked. Each emission of downloadedFlow replaces spaceUsed and videos in the current
 * state and keeps busy. A click from the screen is sent as a Click event. handleEvent routes it to
 * handleClickEvent, which hands the whole video list and the index to the video player.
 */
package com.quarivio.presentation.features.library.downloads

import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Video
import com.quarivio.domain.services.DownloadsManager
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.features.mediaplayers.VideoPlayerViewModel
import com.quarivio.presentation.navigation.NavigationRouter
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

@UserScope
class DownloadedVideosViewModel @Inject constructor(
    private val downloadsManager: DownloadsManager<Video, Video.Id>,
    private val videoPlayerViewModel: VideoPlayerViewModel,
    eventBus: EventBus,
    navRouter: NavigationRouter
) : BaseViewModel<DownloadedVideosState, DownloadedVideosEvent, UiDialog, UiSheet>(
    DownloadedVideosState.InitialState, eventBus, navRouter
), DownloadedVideosActions {

    init {

        // Keys are dropped, and the map values, in iteration order, become the list whose indexes
        // clicks refer to.
        downloadsManager.downloadedFlow.collectLaunched { map ->

            onDownloadsChanged(map.values.toPersistentList())
        }
    }

    private suspend fun onDownloadsChanged(videos: ImmutableList<Video>) {

        val state = currentState

        // spaceUsed is read from the manager at each emission rather than carried in the map.
        val spaceUsed = downloadsManager.spaceUsed

        val newState = state.copy(spaceUsed = spaceUsed, videos = videos)

        setState(newState)
    }

    /* DownloadedVideosEvent handling */

    override suspend fun handleEvent(event: DownloadedVideosEvent) {

        when (event) {
            is DownloadedVideosEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is DownloadedVideosEvent.Click -> handleClickEvent(event.index)
        }
    }

    private fun handleClickEvent(index: Int) {

        val state = currentState

        // The index is applied to the videos in state when the event is handled, so Click(2) with
        // five videos starts the third and queues all five.
        videoPlayerViewModel.play(state.videos, index, ContentSource.Downloaded)
    }

    /* BaseViewModel abstract functions' implementation */

    override fun wrapBaseEvent(event: BaseEvent) = DownloadedVideosEvent.WrappedBaseEvent(event)

    /* Actions.Videos */

    override fun clickOnVideo(index: Int) {

        // Clicks go through the event queue, so they are handled in order with downloads updates.
        sendEvent(DownloadedVideosEvent.Click(index))
    }
}
