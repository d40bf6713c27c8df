/*
 * Serializable video topic with its title, video count and optional image URL, read from
 * snake_case JSON keys, identified by an inline Int id.
 */
package com.quarivio.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
data class VideoTopic(
    val id: Id,
    val title: String,
    @SerialName("video_count")
    val videoCount: Int,
    @SerialName("image_url")
    val imageUrl: String? = null,
) {
    @JvmInline
    @Serializable
    value class Id(
        val value: Int,
    )
}
