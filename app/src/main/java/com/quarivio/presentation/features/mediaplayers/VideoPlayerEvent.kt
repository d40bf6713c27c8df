/*
 * Events for the player's UI, one for each VideoPlayerActions and VideoPlayerDialogActions method
 * with the same arguments. Play starts a list at an index with its source, and WrappedBaseEvent
 * carries a shared event.
 */
package com.quarivio.presentation.features.mediaplayers

import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.model.VideoInfo
import kotlin.time.Duration

sealed class VideoPlayerEvent : UiEvent {
    class Play(val videos: List<Video>, val index: Int, val source: ContentSource) : VideoPlayerEvent()
    class WrappedBaseEvent(val wrapped: BaseEvent) : VideoPlayerEvent()
    /**
     * Plain classes compare by identity, so two events with equal fields stay distinct. Only the
     * parameterless events are data objects.
     */
    data object OnHidePlayer : VideoPlayerEvent()
    class OnVideoChanged(val oldIndex: Int, val position: Duration, val duration: Duration,
            val newIndex: Int) : VideoPlayerEvent()
    class OnTogglePlay(val index: Int, val play: Boolean) : VideoPlayerEvent()
    class OnPositionChanged(val info: VideoInfo, val position: Duration) : VideoPlayerEvent()
    class OnLikeClick(val index: Int) : VideoPlayerEvent()
    class ShareVideo(val index: Int) : VideoPlayerEvent()
    class OnDownloadClick(val index: Int) : VideoPlayerEvent()
    data object ShowPaywall : VideoPlayerEvent()

    class ConfirmDownload(val index: Int, val confirm: Boolean) : VideoPlayerEvent()
    class ConfirmDeleteDownload(val index: Int, val confirm: Boolean) : VideoPlayerEvent()
}
