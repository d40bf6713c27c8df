package com.quarivio.data.repositories

import com.quarivio.data.network.PlaylistApi
import com.quarivio.data.repositories.cache.AbstractGetAllCache
import com.quarivio.data.repositories.cache.AbstractGetCache
import com.quarivio.data.room.AudioEntity
import com.quarivio.data.room.AudioTopicDao
import com.quarivio.data.room.PlaylistAudioLink
import com.quarivio.data.room.PlaylistAudioLinkDao
import com.quarivio.data.room.PlaylistAudioRecommendation
import com.quarivio.data.room.PlaylistAudioRecommendationDao
import com.quarivio.data.room.PlaylistAudioTopicDao
import com.quarivio.data.room.PlaylistAudioTopicLink
import com.quarivio.data.room.PlaylistDao
import com.quarivio.data.room.PlaylistEntity
import com.quarivio.data.room.get
import com.quarivio.data.room.insertDefaults
import com.quarivio.data.room.toUpdate
import com.quarivio.di.UserScope
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.User
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.repositories.PlaylistRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver

import javax.inject.Inject
import javax.inject.Named

import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

@UserScope
class PlaylistRepositoryImpl @Inject constructor(
    @Named("UserID") userIdValue: String,
    private val api: PlaylistApi,
    private val audioRepository: AudioRepository,
    private val playlistDao: PlaylistDao,
    private val audioTopicDao: AudioTopicDao,
    private val playlistAudioTopicDao: PlaylistAudioTopicDao,
    private val playlistAudioLinkDao: PlaylistAudioLinkDao,
    private val playlistAudioRecommendationDao: PlaylistAudioRecommendationDao,
    private val creatorRepository: CreatorRepository,
    authService: AuthService,
    stringResolver: StringResolver,
    json: Json,
) : BaseRepositoryImpl(stringResolver, authService, json), PlaylistRepository {

    private val userId = User.Id(userIdValue)

    private val playlistsCache =
        object : AbstractGetCache<PlaylistDao, Playlist.Id, PlaylistEntity, Playlist>(
            dao = playlistDao,
            toData = PlaylistEntity::toPlaylist,
            name = "PlaylistsCache",
        ) {
            // Reads a single row through the DAO's get operator.
            override suspend fun PlaylistDao.getEntity(id: Playlist.Id) = this[id]

            suspend fun delete(id: Int) {
                dao.delete(id)
            }

            override suspend fun PlaylistDao.insertEntities(objects: List<Playlist>) {
                // Each playlist's creator is loaded first, one call per playlist in list order,
                // before the playlist rows are written.
                objects.forEach { ensureExistingCreator(it) }
                insertOrUpdate(objects.map { it.toUpdate() })
            }

            override suspend fun request(id: Playlist.Id) = apiCall { api.getPlaylist(id, userId) }
        }

    init {
        // Default topics are inserted asynchronously when the repository is built, and nothing
        // waits for them to finish.
        repositoryScope.launch { audioTopicDao.insertDefaults() }
    }

    override suspend fun getPlaylistContent(force: Boolean, id: Playlist.Id): List<Audio> {
        val cache = PlaylistContentCache(id)
        if (force) return cache.getAll(force = true)
        // An empty stored list is treated as a miss, so a playlist that really has no audios is
        // requested from the network on every call.
        return cache.getAll(false).ifEmpty { cache.getAll(true) }
    }

    /**
     * Always forces a network request; stored recommendations are never returned without one.
     */
    override suspend fun getRecommendedAudios(playlistId: Playlist.Id) =
        RecommendedAudiosCache(playlistId).getAll(force = true)

    override suspend fun add(playlists: List<Playlist>) {
        playlistsCache.insert(playlists)
    }

    override suspend fun remove(playlistId: Playlist.Id) {
        // The DAO delete takes the raw integer id, not the wrapper.
        playlistsCache.delete(playlistId.value)
    }

    override suspend fun getPlaylist(id: Playlist.Id) = playlistsCache.getOrRequest(id)

    override suspend fun getPlaylistsWithAudio(id: Audio.Id, exclude: Playlist.Id?): List<Playlist> {
        // Always forces a request, then drops the excluded playlist from the result when one is
        // given.
        val playlists = PlaylistsWithAudioCache(id).getAll(force = true)
        return if (exclude != null) playlists.filterNot { it.id == exclude } else playlists
    }

    private suspend fun ensureExistingCreator(playlist: Playlist) {
        // Only a non-null creator id that reports itself valid is looked up; other playlists are
        // stored without that call.
        if (playlist.creatorId != null && playlist.creatorId.isValid)
            creatorRepository.getCreator(playlist.creatorId)
    }

    override suspend fun getPlaylists(force: Boolean, topicId: AudioTopic.Id) =
        PlaylistCache(topicId).getAll(force)

    /**
     * A new instance is created on each call and covers only the link rows of one playlist.
     */
    private inner class PlaylistContentCache(
        val playlistId: Playlist.Id,
    ) : AbstractGetAllCache<PlaylistAudioLinkDao, AudioEntity, Audio>(
        dao = playlistAudioLinkDao,
        toData = AudioEntity::toAudio,
        name = "PlaylistContentCache",
    ) {
        override suspend fun PlaylistAudioLinkDao.clearEntities() {
            clearPlaylist(playlistId)
        }

        override suspend fun PlaylistAudioLinkDao.insertEntities(objects: List<Audio>) {
            // The list index becomes the stored position, so the order the server returned is
            // kept; for example, the third audio gets position 2.
            insertOrUpdate(objects.mapIndexed { position, audio ->
                PlaylistAudioLink(
                    playlistId = playlistId,
                    audioId = audio.id,
                    position = position
                )
            })
        }

        override suspend fun requestAll(): List<Audio> {
            val audios = apiCall { api.getPlaylistAudios(playlistId, userId) }
            audioRepository.add(audios)
            // The stored audio count is set to the size of the list just fetched, so a response of
            // 12 audios sets it to 12.
            playlistDao.setAudiosCount(playlistId, audios.size)
            return audios
        }

        override suspend fun PlaylistAudioLinkDao.getAll() = getAudios(playlistId)
    }

    private inner class PlaylistsWithAudioCache(
        val audioId: Audio.Id,
    ) : AbstractGetAllCache<PlaylistAudioLinkDao, PlaylistEntity, Playlist>(
        dao = playlistAudioLinkDao,
        toData = PlaylistEntity::toPlaylist,
        name = "PlaylistsWithAudioCache",
    ) {
        override suspend fun PlaylistAudioLinkDao.clearEntities() {
            clearAudio(audioId)
        }

        override suspend fun PlaylistAudioLinkDao.insertEntities(objects: List<Playlist>) {
            insertOrUpdate(objects.mapIndexed { position, playlist ->
                PlaylistAudioLink(
                    playlistId = playlist.id,
                    audioId = audioId,
                    position = position
                )
            })
        }

        override suspend fun requestAll(): List<Playlist> {
            val playlists = apiCall { api.getPlaylistsWithAudio(audioId, userId) }
            // The playlist rows are stored through the repository here; insertEntities in this
            // cache writes only the link rows.
            add(playlists)
            return playlists
        }

        override suspend fun PlaylistAudioLinkDao.getAll() = getPlaylists(audioId)
    }

    private inner class RecommendedAudiosCache(
        val playlistId: Playlist.Id,
    ) : AbstractGetAllCache<PlaylistAudioRecommendationDao, AudioEntity, Audio>(
        dao = playlistAudioRecommendationDao,
        toData = AudioEntity::toAudio,
        name = "RecommendedAudiosCache",
    ) {

        override suspend fun PlaylistAudioRecommendationDao.insertEntities(objects: List<Audio>) {
            insertOrUpdate(objects.map {
                PlaylistAudioRecommendation(
                    audioId = it.id,
                    targetPlaylistId = playlistId,
                )
            })
        }

        override suspend fun requestAll(): List<Audio> {
            val audios = apiCall { api.getRecommendations(playlistId, userId).audios }
            audioRepository.add(audios)
            return audios
        }

        override suspend fun PlaylistAudioRecommendationDao.getAll() = getAudios(playlistId)

        override suspend fun PlaylistAudioRecommendationDao.clearEntities() {
            clear(playlistId)
        }
    }

    private inner class PlaylistCache(
        val topicId: AudioTopic.Id,
    ) : AbstractGetAllCache<PlaylistAudioTopicDao, PlaylistEntity, Playlist>(
        dao = playlistAudioTopicDao,
        toData = PlaylistEntity::toPlaylist,
        name = "PlaylistCache(${topicId.value})",
    ) {
        override suspend fun PlaylistAudioTopicDao.clearEntities() {
            clear(topicId)
        }

        override suspend fun PlaylistAudioTopicDao.insertEntities(objects: List<Playlist>) {
            objects.forEach { ensureExistingCreator(it) }

            insert(objects.mapIndexed { position, playlistEntity ->
                PlaylistAudioTopicLink(
                    playlistId = playlistEntity.id,
                    topicId = topicId,
                    position = position
                )
            })
        }

        override suspend fun requestAll(): List<Playlist> {
            val playlists = apiCall { api.getPlaylists(topicId, userId) }
            // Stores the playlist rows here; this cache's insertEntities writes only the topic
            // link rows.
            add(playlists)
            // The topic's playlist count is set to the size of this response.
            audioTopicDao.setPlaylistCount(topicId, playlists.size)
            return playlists
        }

        override suspend fun PlaylistAudioTopicDao.getAll() = getPlaylists(topicId)
    }
}
