/*
 * Wraps an audio topic with a subscription flag, exposing its fields and defaulting a missing
 * image URL.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.AudioTopic

data class AudioTopicInfo(private val topic: AudioTopic, val subscribed: Boolean) {
    val id
        get() = topic.id
    val title: String
        get() = topic.title
    val playlistCount: Int
        get() = topic.playlistCount
    val imageUrl: String
        get() = topic.imageUrl ?: ""
}
