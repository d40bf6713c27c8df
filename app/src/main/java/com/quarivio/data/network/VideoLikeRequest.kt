/*
 * Serializable request body that names a video by video_id and carries a like flag.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Video
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class VideoLikeRequest(
    @SerialName("video_id") val videoId: Video.Id,
    val like: Boolean,
)
