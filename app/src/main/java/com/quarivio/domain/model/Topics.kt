/*
 * Holds serializable audio and video topic id lists, each defaulting to empty.
 */
package com.quarivio.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class Topics(
    val audio: List<AudioTopic.Id> = emptyList(),
    val video: List<VideoTopic.Id> = emptyList(),
)
