/*
 * Supplies the followed-playlists hooks for the base ordered cache. The remote list comes from
 * FollowedPlaylistsRequest inside the service's apiCall wrapper. Playlist data is stored through
 * the playlist repository. Each position is kept as a FollowedPlaylist row keyed by playlist id.
 */
package com.quarivio.data.services

import com.quarivio.data.repositories.cache.AbstractOrderedGetAllCache
import com.quarivio.data.room.FollowedPlaylist
import com.quarivio.data.room.FollowedPlaylistDao
import com.quarivio.data.room.PlaylistDao
import com.quarivio.data.room.PlaylistEntity
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.repositories.add

internal class FollowedPlaylistsCache(
    private val service: ProfileServiceImpl,
    dao: PlaylistDao,
    followedPlaylistDao: FollowedPlaylistDao,
    mapper: PlaylistEntityMapper
) : AbstractOrderedGetAllCache<Playlist, PlaylistEntity, PlaylistDao, FollowedPlaylistDao>(
    dao,
    followedPlaylistDao,
    mapper,
    name = "FollowedPlaylistsCache"
) {
    override suspend fun requestAll() = service.apiCall { FollowedPlaylistsRequest(service)() }

    override suspend fun getAll(dao: PlaylistDao) = dao.getAllFollowedPlaylists()

    /**
     * Playlist rows are written through the repository, and the dao argument goes unused.
     */
    override suspend fun insertOrUpdate(dao: PlaylistDao, objects: List<Playlist>) {
        service.playlistRepository.add(objects)
    }

    override suspend fun insertOrdered(dao: FollowedPlaylistDao, order: Int, obj: Playlist) {
        dao.insert(FollowedPlaylist(obj.id.value, order))
    }

    override suspend fun clearFlags(dao: PlaylistDao) {
        // NOOP
    }

    /**
     * Saves the playlist's current state in the repository first, then removes only its
     * followed-order row, so the playlist itself stays stored.
     */
    suspend fun delete(playlist: Playlist) {
        service.playlistRepository.add(playlist)
        service.followedPlaylistDao.delete(playlist.id.value)
    }
}
