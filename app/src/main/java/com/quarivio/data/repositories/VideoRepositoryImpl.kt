/*
 * Serves the signed-in user's videos, video topics and the links between videos, topics and
 * creators. It does this by pairing VideoApi requests with Room DAOs through AbstractGetAllCache
 * subclasses. Each cache supplies four hooks: fetch everything from the API, read it from its DAO,
 * insert it, and clear it. The full video list and the topic list are single caches held as
 * fields. Lookups by topic, by creator and by video build a new keyed inner cache on every call.
 * Those keyed caches write link rows that join a video id to a topic id or a creator id.
 */
package com.quarivio.data.repositories

import com.quarivio.data.network.VideoApi
import com.quarivio.data.repositories.cache.AbstractGetAllCache
import com.quarivio.data.room.CreatorEntity
import com.quarivio.data.room.VideoCreatorLink
import com.quarivio.data.room.VideoCreatorsDao
import com.quarivio.data.room.VideoDao
import com.quarivio.data.room.VideoEntity
import com.quarivio.data.room.VideoTopicDao
import com.quarivio.data.room.VideoTopicEntity
import com.quarivio.data.room.VideoVideoTopicLink
import com.quarivio.data.room.VideoVideoTopicLinkDao
import com.quarivio.data.room.clear
import com.quarivio.data.room.toEntity
import com.quarivio.data.room.toUpdate
import com.quarivio.di.UserScope
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.User
import com.quarivio.domain.model.Video
import com.quarivio.domain.model.VideoTopic
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.repositories.VideoRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.json.Json

/**
 * Bound to UserScope, so one instance and its two field caches serve that scope.
 */
@UserScope
class VideoRepositoryImpl @Inject constructor(
    @Named("UserID")
    userIdValue: String,
    private val api: VideoApi,
    videoDao: VideoDao,
    videoTopicDao: VideoTopicDao,
    private val videoCreatorsDao: VideoCreatorsDao,
    private val videoVideoTopicLinkDao: VideoVideoTopicLinkDao,
    private val creatorRepository: CreatorRepository,
    authService: AuthService,
    stringResolver: StringResolver,
    json: Json
) : BaseRepositoryImpl(stringResolver, authService, json), VideoRepository {
    /**
     * Wrapped once from the injected UserID string; its value goes with the full video list
     * request and with each per-topic request.
     */
    private val userId = User.Id(userIdValue)

    /**
     * Holds the user's whole video list, turning stored VideoEntity rows back into Video with
     * toVideo.
     */
    private val videoCache = object : AbstractGetAllCache<Video, VideoEntity, VideoDao>(
        videoDao,
        VideoEntity::toVideo,
        "VideoCache") {
        override suspend fun insertEntities(dao: VideoDao, objects: List<Video>) {
            dao.insertOrUpdate(objects.map { it.toUpdate() })
        }

        override suspend fun getAll(dao: VideoDao): List<VideoEntity> {
            return dao.getAllVideos()
        }

        override suspend fun clearEntities(dao: VideoDao) {
            dao.clear()
        }

        override suspend fun requestAll(): List<Video> {
            return apiCall {
                api.getVideos(userId.value)
            }
        }

        // Extra lookup beyond the overridden hooks: reads one row by id straight from the DAO,
        // gives null when it is not stored, and never calls the API.
        suspend fun get(id: Video.Id): Video? {
            return dao.get(id.value)?.toVideo()
        }
    }

    private var videoTopicsCache = object : AbstractGetAllCache<VideoTopic, VideoTopicEntity, VideoTopicDao>(
        videoTopicDao,
        VideoTopicEntity::toVideoTopic,
        "VideoTopicsCache") {

        override suspend fun clearEntities(dao: VideoTopicDao) {
            dao.clear()
        }

        override suspend fun insertEntities(dao: VideoTopicDao, objects: List<VideoTopic>) {
            dao.insertOrUpdate(objects.map { it.toEntity() })
        }

        override suspend fun getAll(dao: VideoTopicDao): List<VideoTopicEntity> {
            // orEmpty turns a null DAO result into an empty list, so this hook always returns a
            // list.
            return dao.getAllTopics().orEmpty()
        }

        override suspend fun requestAll(): List<VideoTopic> {
            // Topics are requested without the user id, unlike the video list.
            return apiCall(api::getVideoTopics)
        }
    }

    /**
     * Reads the local row first; on a miss it reloads the full list with reload true and searches
     * it. For example, id 7 absent locally but present in the fresh list returns that video, and
     * absent from both returns null.
     */
    override suspend fun getVideo(id: Video.Id): Video? {
        // Not cached yet: reload the full list and look it up there
        return videoCache.get(id) ?: getVideos(true).firstOrNull { it.id == id }
    }

    /**
     * Builds a cache keyed by this video and always passes true, so unlike getVideoTopics and
     * getVideos(reload) the caller has no choice of flag.
     */
    override suspend fun getVideoCreators(id: Video.Id): List<Creator> {
        return VideoCreatorsCache(id).getAll(true)
    }

    override suspend fun getVideoTopics(force: Boolean): List<VideoTopic> {
        return videoTopicsCache.getAll(force)
    }

    override suspend fun getVideos(reload: Boolean): List<Video> {
        return videoCache.getAll(reload)
    }

    /**
     * Same keyed pattern: a new cache for this topic on each call, always called with true.
     */
    override suspend fun getVideos(topicId: VideoTopic.Id): List<Video> {
        return VideoTopicContentCache(topicId).getAll(true)
    }

    /**
     * Same keyed pattern, using the creator id.
     */
    override suspend fun getVideos(creatorId: Creator.Id): List<Video> {
        return CreatorVideoCache(creatorId).getAll(true)
    }

    override suspend fun add(vararg video: Video) {
        // Spreads the vararg into a list and inserts it as one batch through videoCache.
        videoCache.insert(video.toList())
    }

    /**
     * Keyed by one video; its DAO's link table pairs creator ids with video ids, and
     * CreatorVideoCache reads the same table from the creator side.
     */
    private inner class VideoCreatorsCache(
        val videoId: Video.Id
    ) : AbstractGetAllCache<Creator, CreatorEntity, VideoCreatorsDao>(
        videoCreatorsDao,
        CreatorEntity::toCreator,
        "VideoCreatorsCache") {

        override suspend fun insertEntities(dao: VideoCreatorsDao, objects: List<Creator>) {
            // Link arguments go creator id first, video id second; CreatorVideoCache builds them
            // in the same order.
            dao.insert(objects.map { VideoCreatorLink(it.id.value, videoId.value) })

        }

        override suspend fun getAll(dao: VideoCreatorsDao): List<CreatorEntity> {
            return dao.getAllCreators(videoId.value)
        }

        override suspend fun requestAll(): List<Creator> {
            val creators = apiCall {
                api.getVideoCreators(videoId.value)
            }
            // Each fetched creator is also handed to creatorRepository, because insertEntities
            // here stores only link rows, not creator rows.
            creators.forEach {
                creatorRepository.add(it)
            }
            return creators
        }

        override suspend fun clearEntities(dao: VideoCreatorsDao) {
            // Clears only this video's links, leaving other videos' links in the shared table.
            dao.clearVideo(videoId.value)
        }
    }

    /**
     * Keyed by one topic; its rows are VideoVideoTopicLink entries that place a video within that
     * topic.
     */
    private inner class VideoTopicContentCache(
        val videoTopicId: VideoTopic.Id
    ): AbstractGetAllCache<Video, VideoEntity, VideoVideoTopicLinkDao>(
        videoVideoTopicLinkDao,
        VideoEntity::toVideo,
        "VideoTopicContentCache") {

        override suspend fun insertEntities(dao: VideoVideoTopicLinkDao, objects: List<Video>) {
            // order records each video's position in the list, so the third video gets 2, which
            // keeps the API's ordering in the link rows.
            dao.insert(objects.mapIndexed { index, video ->
                VideoVideoTopicLink(
                    videoTopicId = videoTopicId.value,
                    videoId = video.id.value,
                    order = index
                )
            })
        }

        override suspend fun getAll(dao: VideoVideoTopicLinkDao): List<VideoEntity> {
            return dao.getAll(videoTopicId.value).orEmpty()
        }

        /**
         * The request carries both the topic id and the user id; each result is passed to add one
         * at a time before the list is returned.
         */
        override suspend fun requestAll(): List<Video> {
            val videos = apiCall {
                api.getVideos(videoTopicId.value, userId.value)
            }
            videos.forEach {
                add(it)
            }
            return videos
        }

        override suspend fun clearEntities(dao: VideoVideoTopicLinkDao) {
            dao.clear(videoTopicId)
        }

    }

/**
 * Returns the videos for one creator by reading the shared video-creator link table from the
 * creator side.
 */
private inner class CreatorVideoCache(
    val creatorId: Creator.Id
) : AbstractGetAllCache<Video, VideoEntity, VideoCreatorsDao>(
    videoCreatorsDao,
    VideoEntity::toVideo,
    "CreatorVideoCache") {
    override suspend fun insertEntities(dao: VideoCreatorsDao, objects: List<Video>) {
        dao.insert(objects.map { VideoCreatorLink(creatorId.value, it.id.value) })
    }

    override suspend fun getAll(dao: VideoCreatorsDao): List<VideoEntity> {
        return dao.getAllVideos(creatorId.value)
    }

    override suspend fun requestAll(): List<Video> {
        val videos = apiCall { api.getVideos(creatorId.value) }
        videos.forEach {
            add(it)
        }
        return videos
    }

    override suspend fun clearEntities(dao: VideoCreatorsDao) {
        // Clears links for this creator only.
        dao.clearCreator(creatorId.value)
    }

}
}
