/*
 * Keeps a Room cache of liked videos, fetched in full from the backend through the profile
 * service's apiCall wrapper. The overrides supply the steps of the ordered base cache: fetching,
 * saving videos, tracking each video's position in a separate order table, reading liked videos
 * back and clearing like flags.
 */
package com.quarivio.data.services

import com.quarivio.data.repositories.cache.AbstractOrderedGetAllCache
import com.quarivio.data.room.LikedVideosOrder
import com.quarivio.data.room.LikedVideosOrderDao
import com.quarivio.data.room.VideoDao
import com.quarivio.data.room.VideoEntity
import com.quarivio.data.room.toUpdate
import com.quarivio.domain.model.Video

internal class LikedVideosCache(
    dao: VideoDao,
    private val service: ProfileServiceImpl,
    orderDao: LikedVideosOrderDao,
    mapper: VideoEntityToVideo
) : AbstractOrderedGetAllCache<Video, VideoEntity, VideoDao, LikedVideosOrderDao>(
    dao, orderDao, mapper, "LikedVideosCache"
) {
    override suspend fun requestAll() = service.apiCall { service.requestAllLikedVideos() }

    // Liked videos get an order entry; unliked ones have theirs removed.
    override suspend fun insertOrdered(dao: LikedVideosOrderDao, order: Int, obj: Video) {
        if (obj.likedByMe) {
            // Each row links the video's id value to its position.
            service.likedVideosOrderDao.insert(listOf(LikedVideosOrder(obj.id.value, order)))
        } else {
            service.likedVideosOrderDao.delete(obj.id.value)
        }
    }

    override suspend fun insertOrUpdate(dao: VideoDao, objects: List<Video>) {
        // Videos are saved as toUpdate records, not as full entities.
        dao.insertOrUpdate(objects.map { it.toUpdate() })
    }

    override suspend fun getAll(dao: VideoDao) = dao.getAllLiked()
    override suspend fun clearFlags(dao: VideoDao) = dao.clearLikes()
}
