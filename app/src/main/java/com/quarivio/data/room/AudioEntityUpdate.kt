/*
 * Holds one audio item's display fields, creator details, counts and the viewer's like and premium
 * flags as a plain immutable value.
 */
package com.quarivio.data.room

data class AudioEntityUpdate(
    val id: Int,
    val title: String,
    val audioUrl: String,
    val imageUrl: String?,
    val creatorTitle: String,
    val duration: Long,
    val score: Int,
    val likeCount: Int,
    val playCount: Int,
    val explicit: Boolean,
    val isNew: Boolean,
    val creatorId: Int,
    val creatorProfilePicUrl: String?,
    val premium: Boolean,
    val likedByMe: Boolean,
)
