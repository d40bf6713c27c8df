/*
 * Holds one played audio per id, with its creator's fields flattened into the same row.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * No tableName is set, so Room uses the class name.
 */
@Entity
data class PlayedAudioEntity(
    @PrimaryKey val id: Int,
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
    // Creator
    val creatorId: Int,
    val creatorProfilePicUrl: String?,
    val premium: Boolean,
    val likedByMe: Boolean,
    val played: Int
)
