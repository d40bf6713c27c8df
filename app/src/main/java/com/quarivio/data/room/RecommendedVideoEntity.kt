/*
 * Defines a Room table of recommended videos whose columns match VideoEntity's, so VideoDao can
 * read these rows back as VideoEntity.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "recommendedVideos",
)
/**
 * recommended holds the 1-based position that Video.toRecommended writes, for example index 0
 * becomes 1.
 */
class RecommendedVideoEntity(
    @PrimaryKey val id: Int,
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
    val description: String?,
    val recommended:Int,
)
