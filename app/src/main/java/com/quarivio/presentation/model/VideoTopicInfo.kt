/*
 * Exposes a video topic's fields alongside a subscription flag.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.VideoTopic

data class VideoTopicInfo(
    private val topic: VideoTopic,
    val subscribed: Boolean
) {
    val id get() = topic.id
    val title get() = topic.title
    val videoCount get() = topic.videoCount
    /**
     * A null topic image URL is returned as an empty string.
     */
    val imageUrl get() = topic.imageUrl ?: ""
}
