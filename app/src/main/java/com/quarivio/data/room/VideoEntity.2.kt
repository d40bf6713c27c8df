package com.quarivio.data.room

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.Video
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so a row can be passed in a Bundle or Intent; the table name constant is reused by
 * other queries.
 */
@Entity(tableName = VideoEntity.tableName)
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
    val recommendedVideoOrder: Int = 0
) : Parcelable {

    companion object {
        const val tableName = "videos"
    }
}

// Stored order is 1-based
fun Video.toRecommended(index0: Int) =
    RecommendedVideoEntity(id.value, title, videoUrl, thumbnailUrl, teaserUrl, premium, playCount, score, createdAt.value, likeCount, likedByMe, description, index0 + 1)

/**
 * Always stores recommendedVideoOrder as 0, which marks the row as having no recommended position.
 */
fun Video.toEntity() =
    VideoEntity(id.value, title, videoUrl, thumbnailUrl, teaserUrl, premium, playCount, score, createdAt.value, likeCount, likedByMe, description, 0)

/**
 * The update object has no recommendedVideoOrder field, so it carries no value for that column.
 */
fun Video.toUpdate() =
    VideoEntityUpdate(id.value, title, videoUrl, thumbnailUrl, teaserUrl, premium, playCount, score, createdAt.value, likeCount, likedByMe, description)

suspend fun VideoDao.get(videoId: Video.Id): VideoEntity? =
    get(videoId.value)

suspend fun VideoDao.delete(id: Video.Id) {
    delete(id.value)
}
