/*
 * Declares suspending video access: all videos, video topics, lookup by id, a video's creators,
 * and videos filtered by topic or by creator.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Video
import com.quarivio.domain.model.VideoTopic

interface VideoRepository {
    suspend fun getVideos(reload: Boolean = false): List<Video>

    suspend fun getVideoTopics(force: Boolean): List<VideoTopic>

    /**
     * Takes a vararg, so one call may add zero, one or many videos.
     */
    suspend fun add(vararg video: Video)

    suspend fun getVideo(id: Video.Id): Video?

    suspend fun getVideoCreators(id: Video.Id): List<Creator>

    suspend fun getVideos(topicId: VideoTopic.Id): List<Video>
    suspend fun getVideos(creatorId: Creator.Id): List<Video>
}
