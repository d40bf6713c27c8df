/*
 * Holds a video's fields as plain immutable values, with nullable thumbnail, teaser and
 * description; it is not a Room entity itself.
 */
package com.quarivio.data.room

class VideoEntityUpdate(
    val id: Int,
    val title: String,
    val videoUrl: String,
    val thumbnailUrl: String?,
    val teaserUrl: String?,
    val premium: Boolean,
    val playCount: Int,
    val score: Int,
    val createdAt: Int,
    val likeCount: Int,
    val likedByMe: Boolean,
    val description: String?
)
