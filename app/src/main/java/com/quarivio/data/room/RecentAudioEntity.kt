/*
 * Room row for an audio item cached in the recent audios table, with the id primary key giving one
 * row per audio.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * imageUrl and creatorProfilePicUrl are the only nullable columns; the table name comes from a
 * CacheDatabase constant.
 */
@Entity(tableName = CacheDatabase.RECENT_AUDIOS)
data class RecentAudioEntity(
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
    val creatorId: Int,
    val creatorProfilePicUrl: String?,
    val premium: Boolean,
    val likedByMe: Boolean,
    val recent: Int,
)
