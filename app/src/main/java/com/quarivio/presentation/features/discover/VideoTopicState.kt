/*
 * State of a video topic screen: the busy flag, the topic, and its videos. Initial starts not
 * busy, with a null topic and an empty video list; withBusy returns a copy with only busy changed.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.VideoTopicInfo

data class VideoTopicState(
    override val busy: Boolean,
    val topic: VideoTopicInfo?,
    val videos: List<Video>
) : BaseUiState<VideoTopicState> {

    override fun withBusy(busy: Boolean): VideoTopicState {
        return copy(busy = busy)
    }

    companion object {
        val Initial = VideoTopicState(
            busy = false,
            topic = null,
            videos = emptyList()
        )
    }
}
