/*
 * Maps video topics between the domain VideoTopic and its Room row, unwrapping VideoTopic.Id to
 * the raw Int key, and adds DAO helpers that take the typed id.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.VideoTopic

@Entity(tableName = VideoTopicEntity.tableName)
class VideoTopicEntity(
    @PrimaryKey
    val id: Int,
    val title: String,
    val videoCount: Int,
    val imageUrl: String?
) {

    companion object {
        const val tableName = "video_topics"
    }

    /**
     * Rewraps the stored Int key in VideoTopic.Id; other fields pass through unchanged.
     */
    fun toVideoTopic() =
        VideoTopic(VideoTopic.Id(id), title, videoCount, imageUrl)
}

fun VideoTopic.toEntity() =
    VideoTopicEntity(id.value, title, videoCount, imageUrl)

suspend fun VideoTopicDao.get(id: VideoTopic.Id) =
    get(id.value)

suspend fun VideoTopicDao.delete(id: VideoTopic.Id) =
    delete(id.value)
