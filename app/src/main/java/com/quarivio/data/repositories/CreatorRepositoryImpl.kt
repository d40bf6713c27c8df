/*
 * Serves creators through a cache that wraps a local Room DAO and the remote creator API. Lookups
 * by id go to CreatorCache, whose hooks read one entity from the DAO, write creators to it as
 * entities, and fetch a single creator from the API inside apiCall. Creators from the prime list
 * or passed to add go into the same cache, so later lookups by id can find them there.
 */
package com.quarivio.data.repositories

import com.quarivio.data.network.CreatorApi
import com.quarivio.data.repositories.cache.AbstractGetCache
import com.quarivio.data.room.CreatorDao
import com.quarivio.data.room.CreatorEntity
import com.quarivio.data.room.get
import com.quarivio.data.room.toEntity
import com.quarivio.domain.model.Creator
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.serialization.json.Json

@Singleton
class CreatorRepositoryImpl @Inject constructor(
    private val api: CreatorApi,
    private val dao: CreatorDao,
    authService: AuthService,
    stringResolver: StringResolver,
    json: Json,
) : BaseRepositoryImpl(stringResolver, authService, json), CreatorRepository{

    private val creatorCache = CreatorCache(dao)

    override suspend fun getCreator(id: Creator.Id): Creator {
        // Ids that fail isValid throw IllegalArgumentException before the cache or network is
        // touched.
        require(id.isValid())
        return creatorCache.getOrRequest(id)
    }

    override suspend fun getPrimeCreators(): List<Creator> {
        // The API list is returned unchanged; each creator is also inserted into the cache.
        return api.getPrimeCreators().also { creators ->
            creators.forEach { creatorCache.insert(it) }
        }
    }

    override suspend fun add(creator: Creator) {
        creatorCache.insert(creator)
    }

    private inner class CreatorCache(dao: CreatorDao) : AbstractGetCache<Creator, CreatorEntity, Creator.Id, CreatorDao>(
        dao, CreatorEntity::toCreator, "CreatorCache"
    )
    {
        override suspend fun getEntity(dao: CreatorDao, id: Creator.Id): CreatorEntity? {
            return dao.get(id)
        }

        override suspend fun insertEntities(dao: CreatorDao, objects: List<Creator>) {
            dao.insertOrUpdate(objects.map(Creator::toEntity))
        }

        override suspend fun request(id: Creator.Id): Creator = apiCall { api.getCreator(id) }
    }
}
