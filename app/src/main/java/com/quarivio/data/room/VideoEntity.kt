package com.quarivio.data.room

import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.Video
import com.soywiz.klock.Date
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a row can be passed in a Bundle or Intent; the table name constant is reused by
 * other queries.
 */
@Entity(
    tableName = VideoEntity.tableName,
)
@Parcelize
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
    @ColumnInfo(defaultValue = "0")
    val recommended:Int = 0
) : Parcelable {
    companion object {
        const val tableName = "videos"
    }

    /**
     * recommended is not carried over; createdAt goes into klock Date unchanged.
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
    )
}

// Stored order is 1-based
fun Video.toRecommended(index0: Int) =
    RecommendedVideoEntity(id.value, title, videoUrl, thumbnailUrl, teaserUrl, premium, playCount, score, createdAt.encoded, likeCount, likedByMe, description, index0 + 1)

/**
 * Always stores recommended as 0, which marks the row as having no recommended position.
 */
fun Video.toEntity() =
    VideoEntity(id.value, title, videoUrl, thumbnailUrl, teaserUrl, premium, playCount, score, createdAt.encoded, likeCount, likedByMe, description, 0)

/**
 * The update object has no recommended field, so it carries no value for that column.
 */
fun Video.toUpdate() =
    VideoEntityUpdate(id.value, title, videoUrl, thumbnailUrl, teaserUrl, premium, playCount, score, createdAt.encoded, likeCount, likedByMe, description)

suspend fun VideoDao.get(videoId: Video.Id): VideoEntity? =
    get(videoId.value)

suspend fun VideoDao.delete(id: Video.Id) {
    delete(id.value)
}
