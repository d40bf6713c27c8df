/*
 * Connects custom playlists to the ordered get-all cache. Stored rows are read from the playlist
 * DAO, and fresh data is fetched through the profile service's apiCall wrapper. Each playlist's
 * position is recorded separately as a CustomPlaylist row.
 */
package com.quarivio.data.services

import com.quarivio.data.repositories.cache.AbstractOrderedGetAllCache
import com.quarivio.data.room.CustomPlaylist
import com.quarivio.data.room.CustomPlaylistDao
import com.quarivio.data.room.PlaylistDao
import com.quarivio.data.room.PlaylistEntity
import com.quarivio.domain.model.Playlist

class CustomPlaylistsCache(private val impl: ProfileServiceImpl, dao: PlaylistDao, customDao: CustomPlaylistDao):
    AbstractOrderedGetAllCache<Playlist, PlaylistEntity, PlaylistDao, CustomPlaylistDao>(dao, customDao, PlaylistEntity::toPlaylist, "CustomPlaylistsCache") {
    override suspend fun getAll(dao: PlaylistDao) = dao.getAllCustomPlaylists()
    override suspend fun insertOrUpdate(dao: PlaylistDao, objects: List <Playlist>) {
        // Writes through the profile service's playlist repository, not the DAO passed in.
        impl.playlistRepository.add(objects)
    }
    override suspend fun clearFlags(dao: PlaylistDao) = Unit
    override suspend fun insertOrdered(dao: CustomPlaylistDao, order: Int, obj: Playlist) {
        // Saves only the playlist id and the order supplied by the base cache.
        dao.insert(CustomPlaylist(obj.id.value, order))
    }
    override suspend fun requestAll() = impl.apiCall {
        impl.api.getCustomPlaylists()
    }
}
