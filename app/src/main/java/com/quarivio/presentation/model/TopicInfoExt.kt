/*
 * Pairs an audio or video topic with the caller's subscription flag to form its presentation info.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.VideoTopic

fun AudioTopic.toInfo(subscribed: Boolean): AudioTopicInfo {
    return AudioTopicInfo(this, subscribed)
}

fun VideoTopic.toInfo(subscribed: Boolean): VideoTopicInfo {
    return VideoTopicInfo(this, subscribed)
}
