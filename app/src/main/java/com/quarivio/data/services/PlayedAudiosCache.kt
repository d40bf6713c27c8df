/*
 * Keeps a Room cache of audios the user has played, fetched in full from the backend through the
 * profile service's apiCall wrapper and stored with their play order.
 */
package com.quarivio.data.services

import com.quarivio.data.repositories.cache.AbstractGetAllCache
import com.quarivio.data.room.AudioDao
import com.quarivio.data.room.AudioEntity
import com.quarivio.data.room.toPlayed
import com.quarivio.domain.model.Audio

internal class PlayedAudiosCache(
    private val service: ProfileServiceImpl,
    dao: AudioDao,
    mapper: AudioEntityToAudio
) : AbstractGetAllCache<Audio, AudioEntity, AudioDao>(
    dao, mapper, "PlayedAudiosCache"
) {
    override suspend fun requestAll() = service.apiCall { service.api.getPlayedAudios() }
    override suspend fun getAll(dao: AudioDao) = dao.getAllPlayed()
    override suspend fun clearEntities(dao: AudioDao) = dao.clearPlayed()

    // The list position becomes the stored play order.
    override suspend fun insertEntities(dao: AudioDao, objects: List<Audio>) {
        // For example, three fetched audios are stored with orders 0, 1 and 2, in list order.
        dao.insertPlayed(objects.mapIndexed { i, obj -> obj.toPlayed(i) })
    }
}
