/*
 * Serves audio items and audio topics to the domain layer through two caches that join Room DAOs
 * with a network API. Single audio items are cached by id: getOrRequest in the base cache chooses
 * between reading a row through getEntity and fetching through request. Topics are cached as one
 * whole list, read with getAllTopics or fetched with requestAll. Both caches store domain objects
 * by mapping them to entity rows and calling insertOrUpdate. The topic table is seeded with
 * defaults when its cache is built and again after every clear.
 */
package com.quarivio.data.repositories

import com.quarivio.data.network.AudioApi
import com.quarivio.data.repositories.cache.AbstractGetAllCache
import com.quarivio.data.repositories.cache.AbstractGetCache
import com.quarivio.data.room.AudioDao
import com.quarivio.data.room.AudioEntity
import com.quarivio.data.room.AudioTopicDao
import com.quarivio.data.room.AudioTopicEntity
import com.quarivio.data.room.get
import com.quarivio.data.room.insertDefaults
import com.quarivio.data.room.toEntity
import com.quarivio.data.room.toUpdate
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@Singleton
class AudioRepositoryImpl @Inject constructor(
    audioDao: AudioDao,
    private val api: AudioApi,
    audioTopicDao: AudioTopicDao,
    stringResolver: StringResolver,
    authService: AuthService,
    json: Json
) : BaseRepositoryImpl(stringResolver, authService, json), AudioRepository {

  /**
   * Audio rows are built with toUpdate, not toEntity, before insertOrUpdate.
   */
  private val audioCache = object : AbstractGetCache<Audio, AudioEntity, Audio.Id, AudioDao>(
      dao = audioDao,
      toData = AudioEntity::toAudio,
      name = "AudioCache"
  ) {
    override suspend fun insertEntities(
        dao: AudioDao,
        objects: List<Audio>,
    ): Unit = dao.insertOrUpdate(objects.map(Audio::toUpdate))

    override suspend fun getEntity(
        dao: AudioDao,
        id: Audio.Id,
    ) = dao.get(id)

    override suspend fun request(
        id: Audio.Id,
    ): Audio {
      // Runs the network fetch inside apiCall from the base repository.
      return apiCall { api.getAudio(id) }
    }
  }

  private val topicsCache =
      object : AbstractGetAllCache<AudioTopic, AudioTopicEntity, AudioTopicDao>(
          dao = audioTopicDao,
          toData = AudioTopicEntity::toAudioTopic,
          name = "TopicsCache"
      ) {
        init {
          // The defaults are written asynchronously when this cache is built, so a read made right
          // after construction may run before they are in the table.
          repositoryScope.launch { audioTopicDao.insertDefaults() }
        }

        override suspend fun insertEntities(
            dao: AudioTopicDao,
            objects: List<AudioTopic>,
        ): Unit = dao.insertOrUpdate(objects.map(AudioTopic::toEntity))

        // Clearing puts the defaults back at once, so the topic table still holds them after every
        // clear.
        override suspend fun clearEntities(dao: AudioTopicDao) {
          dao.clear()
          dao.insertDefaults()
        }

        override suspend fun getAll(dao: AudioTopicDao): List<AudioTopicEntity> = dao.getAllTopics()

        override suspend fun requestAll(): List<AudioTopic> {
          // Fetches the full topic list in a single call, not by id.
          return apiCall { api.getAudioTopics() }
        }
      }

  override suspend fun getAudio(id: Audio.Id): Audio {
    return audioCache.getOrRequest(id)
  }

  /**
   * Stores the given items locally through the cache and makes no network request.
   */
  override suspend fun add(audios: List<Audio>) {
    audioCache.insert(audios)
  }

  /**
   * The force flag is passed unchanged to the base cache, which decides whether stored topics are
   * used.
   */
  override suspend fun getAudioTopics(force: Boolean): List<AudioTopic> {
    return topicsCache.getAll(force)
  }

}
