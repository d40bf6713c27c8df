/*
 * Supplies the liked-audios hooks for the base ordered cache. The remote list is fetched page by
 * page from getLikedAudios inside apiCall. Audio rows are upserted through AudioDao, and the like
 * order is kept in LikedAudiosOrder rows keyed by audio id.
 */
package com.quarivio.data.services

import com.quarivio.data.repositories.cache.AbstractOrderedGetAllCache
import com.quarivio.data.room.AudioDao
import com.quarivio.data.room.AudioEntity
import com.quarivio.data.room.LikedAudiosOrder
import com.quarivio.data.room.LikedAudiosOrderDao
import com.quarivio.data.room.toUpdate
import com.quarivio.domain.model.Audio

internal class LikedAudiosCache(
    private val service: ProfileServiceImpl,
    dao: AudioDao,
    likedAudiosOrderDao: LikedAudiosOrderDao,
    mapper: AudioEntityMapper
) : AbstractOrderedGetAllCache<Audio, AudioEntity, AudioDao, LikedAudiosOrderDao>(
    dao,
    likedAudiosOrderDao,
    mapper,
    name = "LikedAudiosCache"
) {
    override suspend fun requestAll() = service.apiCall {
        service.requestAllPages { service.api.getLikedAudios(it) }
    }

    override suspend fun getAll(dao: AudioDao) = dao.getAllLiked()

    override suspend fun insertOrUpdate(dao: AudioDao, objects: List<Audio>) {
        dao.insertOrUpdate(objects.map { it.toUpdate() })
    }

    /**
     * An audio whose likedByMe is false loses its order row instead of getting this position, so
     * only liked audios keep an order.
     */
    override suspend fun insertOrdered(dao: LikedAudiosOrderDao, order: Int, obj: Audio) {
        if (obj.likedByMe) {
            service.likedAudiosOrderDao.insert(listOf(LikedAudiosOrder(obj.id.value, order)))
        } else {
            service.likedAudiosOrderDao.delete(obj.id.value)
        }
    }

    /**
     * Resets the like flags on stored audio rows through clearLikes.
     */
    override suspend fun clearFlags(dao: AudioDao) {
        dao.clearLikes()
    }
}
