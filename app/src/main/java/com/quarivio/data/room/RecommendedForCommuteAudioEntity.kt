/*
 * Defines a Room table of audio items keyed by id, each row holding its creator's id, name and
 * picture URL next to score, like and play counters and a recommendedForCommute integer.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * The index on creatorId lets queries that filter or join on the creator avoid scanning the whole
 * table.
 */
@Entity(
    tableName = "recommendedForCommute",
    indices = [Index(value = ["creatorId"])],
)

data class RecommendedForCommuteAudioEntity(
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
    val recommendedForCommute:Int,
)
