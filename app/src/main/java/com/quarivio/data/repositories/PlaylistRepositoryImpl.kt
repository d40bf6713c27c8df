/*
 * Serves playlists, their audio lists and their recommendations to the domain layer, with Room
 * tables in front of the remote playlist API. A long-lived single-item cache holds playlists by
 * id. Each list query builds a fresh inner cache keyed by a playlist, audio or topic, and its
 * overrides say how to clear, fetch, store and read the link rows for that key. Fetched audios and
 * playlists are written through their own repositories or caches, while the inner caches store
 * only ordered id links. Default audio topics are inserted in the background when the repository
 * is created.
 */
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

/**
 * Scoped to the signed-in user, and every API request sends that user's id as a raw string.
 */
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

    /**
     * Shared by getPlaylist, add and remove, and used indirectly by the list caches whose
     * requestAll calls add.
     */
    private val playlistsCache =
        object : AbstractGetCache<Playlist, PlaylistEntity, Playlist.Id, PlaylistDao>(
            dao = playlistDao,
            toData = PlaylistEntity::toPlaylist,
            name = "PlaylistsCache",
        ) {
            override suspend fun getEntity(dao: PlaylistDao, id: Playlist.Id) = dao.get(id)

            // Not an override, so it is reachable from remove only because a private property
            // keeps the anonymous object's type visible inside the class; it takes the raw Int
            // that remove unwraps from the id.
            suspend fun delete(id: Int) {
                dao.delete(id)
            }

            // Creators are looked up for every playlist before any rows are written, then each
            // playlist is converted with toUpdate and upserted in one batch.
            override suspend fun insertEntities(dao: PlaylistDao, objects: List<Playlist>) {
                objects.forEach { ensureExistingCreator(it) }
                dao.insertOrUpdate(objects.map { it.toUpdate() })
            }

            // A null response from getPlaylist raises a NullPointerException inside apiCall
            // because of the non-null assertion.
            override suspend fun request(id: Playlist.Id) = apiCall { api.getPlaylist(id, userId.value)!! }
        }

    init {
        // Launched on repositoryScope so the constructor does not wait for the database write.
        repositoryScope.launch { audioTopicDao.insertDefaults() }
    }

    override suspend fun getPlaylistContent(force: Boolean, id: Playlist.Id): List<Audio> {
        val cache = PlaylistContentCache(id)
        // With force, the stored list is skipped and the API is asked directly.
        if (force) return cache.getAll(force = true)
        // An empty stored list triggers one forced fetch, so a playlist that really has zero
        // audios goes to the network on every unforced call.
        return cache.getAll(false).ifEmpty { cache.getAll(true) }
    }

    /**
     * Always forced, so recommendations are fetched from the API on every call.
     */
    override suspend fun getRecommendedAudios(playlistId: Playlist.Id) =
        RecommendedAudiosCache(playlistId).getAll(force = true)

    override suspend fun add(playlists: List<Playlist>) {
        playlistsCache.insert(playlists)
    }

    override suspend fun remove(playlistId: Playlist.Id) {
        playlistsCache.delete(playlistId.value)
    }

    override suspend fun getPlaylist(id: Playlist.Id) = playlistsCache.getOrRequest(id)

    /**
     * The list is always fetched fresh, then filtered in memory; for example, if an audio is in
     * playlists 3, 5 and 7 and exclude is 5, playlists 3 and 7 are returned.
     */
    override suspend fun getPlaylistsWithAudio(id: Audio.Id, exclude: Playlist.Id?): List<Playlist> {
        val playlists = PlaylistsWithAudioCache(id).getAll(force = true)
        return if (exclude != null) playlists.filterNot { it.id == exclude } else playlists
    }

    /**
     * Skips a null or invalid creator id; the fetched creator is discarded, and only the call
     * itself matters here.
     */
    private suspend fun ensureExistingCreator(playlist: Playlist) {
        if (playlist.creatorId != null && playlist.creatorId.isValid())
            creatorRepository.getCreator(playlist.creatorId)
    }

    override suspend fun getPlaylists(force: Boolean, topicId: AudioTopic.Id) =
        PlaylistCache(topicId).getAll(force)

    /**
     * Built anew for each call, so no state carries over between calls apart from what is in the
     * database.
     */
    private inner class PlaylistContentCache(
        val playlistId: Playlist.Id,
    ) : AbstractGetAllCache<Audio, AudioEntity, PlaylistAudioLinkDao>(
        dao = playlistAudioLinkDao,
        toData = AudioEntity::toAudio,
        name = "PlaylistContentCache",
    ) {
        override suspend fun clearEntities(dao: PlaylistAudioLinkDao) {
            dao.clearPlaylist(playlistId.value)
        }

        override suspend fun insertEntities(dao: PlaylistAudioLinkDao, objects: List<Audio>) {
            // The list index becomes the order column, so the third audio from the API is stored
            // with order 2 and the API's sequence is kept.
            dao.insertOrUpdate(objects.mapIndexed { position, audio ->
                PlaylistAudioLink(
                    playlistId = playlistId.value,
                    audioId = audio.id.value,
                    order = position
                )
            })
        }

        override suspend fun requestAll(): List<Audio> {
            val audios = apiCall { api.getPlaylistAudios(playlistId, userId.value).orEmpty() }
            // Link rows hold only ids, so the audio records themselves are stored through the
            // audio repository.
            audioRepository.add(audios)
            // The playlist's audio count is set from the fetched list size, including zero for an
            // empty or null response.
            playlistDao.setAudiosCount(playlistId.value, audios.size)
            return audios
        }

        override suspend fun getAll(dao: PlaylistAudioLinkDao) = dao.getAudios(playlistId.value)
    }

    /**
     * The reverse view of the same link table, listing the playlists that contain one audio.
     */
    private inner class PlaylistsWithAudioCache(
        val audioId: Audio.Id,
    ) : AbstractGetAllCache<Playlist, PlaylistEntity, PlaylistAudioLinkDao>(
        dao = playlistAudioLinkDao,
        toData = PlaylistEntity::toPlaylist,
        name = "PlaylistsWithAudioCache",
    ) {
        override suspend fun clearEntities(dao: PlaylistAudioLinkDao) {
            dao.clearAudio(audioId.value)
        }

        override suspend fun insertEntities(dao: PlaylistAudioLinkDao, objects: List<Playlist>) {
            dao.insertOrUpdate(objects.mapIndexed { position, playlist ->
                PlaylistAudioLink(
                    playlistId = playlist.id.value,
                    audioId = audioId.value,
                    order = position
                )
            })
        }

        override suspend fun requestAll(): List<Playlist> {
            val playlists = apiCall { api.getPlaylistsWithAudio(audioId, userId.value).orEmpty() }
            // Stores the full playlist rows through playlistsCache, which also checks each
            // creator.
            add(playlists)
            return playlists
        }

        override suspend fun getAll(dao: PlaylistAudioLinkDao) = dao.getPlaylists(audioId.value)
    }

    /**
     * Its link rows have no order column, unlike the other link caches.
     */
    private inner class RecommendedAudiosCache(
        val playlistId: Playlist.Id,
    ) : AbstractGetAllCache<Audio, AudioEntity, PlaylistAudioRecommendationDao>(
        dao = playlistAudioRecommendationDao,
        toData = AudioEntity::toAudio,
        name = "RecommendedAudiosCache",
    ) {

        override suspend fun insertEntities(dao: PlaylistAudioRecommendationDao, objects: List<Audio>) {
            dao.insertOrUpdate(objects.map {
                PlaylistAudioRecommendation(
                    audioId = it.id.value,
                    playlistId = playlistId.value,
                )
            })
        }

        override suspend fun requestAll(): List<Audio> {
            // A null response and a response without audios both give an empty list.
            val audios = apiCall { api.getRecommendations(playlistId, userId.value)?.audios.orEmpty() }
            audioRepository.add(audios)
            return audios
        }

        override suspend fun getAll(dao: PlaylistAudioRecommendationDao) = dao.getAudios(playlistId.value)

        override suspend fun clearEntities(dao: PlaylistAudioRecommendationDao) {
            dao.clear(playlistId.value)
        }
    }

    private inner class PlaylistCache(
        val topicId: AudioTopic.Id,
    ) : AbstractGetAllCache<Playlist, PlaylistEntity, PlaylistAudioTopicDao>(
        dao = playlistAudioTopicDao,
        toData = PlaylistEntity::toPlaylist,
        name = "PlaylistCache(${topicId.value})",
    ) {
        override suspend fun clearEntities(dao: PlaylistAudioTopicDao) {
            dao.clear(topicId.value)
        }

        override suspend fun insertEntities(dao: PlaylistAudioTopicDao, objects: List<Playlist>) {
            // Creators are checked here too, even though requestAll has already sent the same
            // playlists through add.
            objects.forEach { ensureExistingCreator(it) }

            // Uses insert rather than insertOrUpdate, unlike the other link caches.
            dao.insert(objects.mapIndexed { position, playlistEntity ->
                PlaylistAudioTopicLink(
                    playlistId = playlistEntity.id.value,
                    audioTopicId = topicId.value,
                    order = position
                )
            })
        }

        override suspend fun requestAll(): List<Playlist> {
            val playlists = apiCall { api.getPlaylists(topicId, userId.value).orEmpty() }
            add(playlists)
            // The topic's playlist count is set from the size of the fetched list.
            audioTopicDao.setPlaylistCount(topicId.value, playlists.size)
            return playlists
        }

        override suspend fun getAll(dao: PlaylistAudioTopicDao) = dao.getPlaylists(topicId.value)
    }
}
