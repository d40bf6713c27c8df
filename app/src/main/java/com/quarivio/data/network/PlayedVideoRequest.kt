/*
 * Serializable body that reports how much of a video was played and whether it was skipped.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Video
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlayedVideoRequest(
    @SerialName("video_id")
    val videoId: Video.Id,
    val portion: Double,
    val skipped: Boolean,
)
