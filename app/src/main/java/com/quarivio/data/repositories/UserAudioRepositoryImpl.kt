/*
 * Serves a user's recent and popular audio lists, each through its own anonymous
 * AbstractGetAllCache subclass that shares one AudioDao. Each cache supplies four hooks to the
 * base class: a network fetch wrapped in apiCall, a DAO read, a DAO clear and a DAO insert for its
 * own list. The public getters only delegate to their cache's getAll and pass the force flag
 * through. The base cache decides whether stored rows or a fresh fetch are returned.
 */
package com.quarivio.data.repositories

import com.quarivio.data.network.UserAudioApi
import com.quarivio.data.repositories.cache.AbstractGetAllCache
import com.quarivio.data.room.AudioDao
import com.quarivio.data.room.AudioEntity
import com.quarivio.data.room.toPopular
import com.quarivio.data.room.toRecent
import com.quarivio.di.UserScope
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.User
import com.quarivio.domain.repositories.UserAudioRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver
import javax.inject.Inject
import javax.inject.Named
import kotlinx.serialization.json.Json

@UserScope
class UserAudioRepositoryImpl @Inject constructor(
        @Named("UserID")   userIdValue:      String,
        private val api:                     UserAudioApi,
                       audioDao:             AudioDao,
                       authService:          AuthService,
                       stringResolver:       StringResolver,
                       json:                 Json)
    : BaseRepositoryImpl(stringResolver, authService, json), UserAudioRepository
{
    // Wraps the injected raw ID once, so both caches send the same userId.value to the API.
    private val userId = User.Id(userIdValue)

    // Touches only the DAO's Recent methods, and converts stored rows back with
    // AudioEntity::toAudio.
    private val recentAudiosCache = object : AbstractGetAllCache<Audio, AudioEntity, AudioDao>(
            audioDao, AudioEntity::toAudio, "RecentAudiosCache") {

        override suspend fun requestAll(): List<Audio> {
            return apiCall {
                api.getRecentAudios(userId.value)
            }
        }

        override suspend fun getAll(dao: AudioDao): List<AudioEntity> {
            return dao.getAllRecent()
        }

        override suspend fun clearEntities(dao: AudioDao) {
            dao.clearRecent()
        }

        // Stores the audios with their position in the list
        override suspend fun insertEntities(dao: AudioDao, objects: List<Audio>) {
            // The index records list order: for fetched [a, b, c], a is stored with 0, b with 1
            // and c with 2.
            val audiosToInsert = objects.mapIndexed { index, audio ->
                audio.toRecent(index)
            }
            dao.insertRecent(audiosToInsert)
        }
    }

    // Has the same shape as the recent cache, but uses getPopularAudios and the DAO's Popular
    // methods instead.
    private val popularAudiosCache = object : AbstractGetAllCache<Audio, AudioEntity, AudioDao>(
            audioDao, AudioEntity::toAudio, "PopularAudiosCache") {

        override suspend fun requestAll(): List<Audio> {
            return apiCall {
                api.getPopularAudios(userId.value)
            }
        }

        override suspend fun getAll(dao: AudioDao): List<AudioEntity> {
            return dao.getAllPopular()
        }

        override suspend fun clearEntities(dao: AudioDao) {
            dao.clearPopular()
        }

        // Stores the audios with their position in the list
        override suspend fun insertEntities(dao: AudioDao, objects: List<Audio>) {
            val audiosToInsert = objects.mapIndexed { index, audio ->
                audio.toPopular(index)
            }
            dao.insertPopular(audiosToInsert)
        }
    }

    // Adds no logic of its own, so any change in caching behaviour belongs in the cache objects or
    // their base class.
    override suspend fun getRecentAudios(force: Boolean): List<Audio> {
        return recentAudiosCache.getAll(force)
    }

    override suspend fun getPopularAudios(force: Boolean): List<Audio> {
        return popularAudiosCache.getAll(force)
    }
}
