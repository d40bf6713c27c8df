package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.Video
import com.soywiz.klock.Date

@Entity(
    tableName = VideoEntity.tableName,
)
data class VideoEntity(
    @PrimaryKey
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
    val description: String?,
    val recommended:Int
) {
    companion object {
        const val tableName = "videos"
    }

    /**
     * The final Video argument is always null here, and recommended is not carried over; createdAt
     * goes into klock Date unchanged.
     */
    fun toVideo(): Video = Video(
        Video.Id(id),
        title,
        videoUrl,
        thumbnailUrl,
        teaserUrl,
        premium,
        playCount,
        score,
        Date(createdAt),
        likeCount,
        likedByMe,
        description,
        null
    )
}
