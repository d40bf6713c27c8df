/*
 * Fits recommended videos into AbstractGetAllCache under the name "RecommendedVideosCache",
 * supplying the API call that fetches them and the VideoDao calls that read, clear and insert the
 * recommended rows.
 */
package com.quarivio.data.services

import com.quarivio.data.repositories.cache.AbstractGetAllCache
import com.quarivio.data.room.VideoDao
import com.quarivio.data.room.VideoEntity
import com.quarivio.data.room.toRecommended
import com.quarivio.domain.model.Video

class RecommendedVideosCache(
    dao: VideoDao,
    private val service: ProfileServiceImpl,
    converter: (VideoEntity) -> Video
) : AbstractGetAllCache<Video, VideoEntity, VideoDao>(dao, converter, "RecommendedVideosCache") {

    override suspend fun clearEntities(dao: VideoDao) {
        dao.clearRecommended()
    }

    override suspend fun insertEntities(dao: VideoDao, objects: List<Video>) {
        // Each video is stored with its list position, so the first gets 0, the second 1, and so
        // on.
        dao.insertRecommended(objects.mapIndexed { i, video -> video.toRecommended(i) })
    }

    override suspend fun requestAll() = service.apiCall { service.api.getRecommendedVideos() }

    override suspend fun getAll(dao: VideoDao) = dao.getAllRecommended()
}
