/*
 * Room row linking a topic to a video at a position, keyed by the pair so a video appears at most
 * once per topic.
 */
package com.quarivio.data.room

import androidx.room.Entity
import com.quarivio.domain.model.VideoTopic

@Entity(tableName = VideoVideoTopicLink.tableName, primaryKeys = ["videoTopicId", "videoId"])
class VideoVideoTopicLink(
    val videoTopicId: Int,
    val videoId: Int,
    val order: Int
) {
    companion object {
        const val tableName = "video_video_topic_link"
    }
}

suspend fun VideoVideoTopicLinkDao.clear(topicId: VideoTopic.Id) =
    clear(topicId.value)
