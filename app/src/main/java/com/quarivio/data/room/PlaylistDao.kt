/*
 * Reads and writes playlist rows and the recommended list; getRecommended, getAllCustomPlaylists
 * and getAllFollowedPlaylists join playlists with a list table and keep only playlists present in
 * both, ordered by that table's order column (descending for custom and followed).
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PlaylistDao {
    /**
     * On conflict, SQLite's REPLACE deletes the old row and inserts the new one rather than
     * merging them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entities: List<PlaylistEntityUpdate>)

    /**
     * Touches only audioCount; an unknown id changes nothing.
     */
    @Query("UPDATE playlists SET audioCount=:count WHERE id=:playlistId")
    suspend fun setAudiosCount(playlistId: Int, count: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecommended(entities: List<RecommendedPlaylistEntity>)

    /**
     * Only playlist rows with a recommendation are returned, in recommendation order.
     */
    @Transaction
    @Query(
        "SELECT p.* FROM playlists p INNER JOIN recommendedPlaylists rp ON p.id = rp.id ORDER BY rp.`order`"
    )
    suspend fun getRecommended(): List<PlaylistEntity>

    /**
     * Null when no playlist has this id.
     */
    @Query("SELECT * FROM playlists WHERE id=:id")
    suspend fun get(id: Int): PlaylistEntity?

    @Query("SELECT playlists.* FROM playlists INNER JOIN custom_playlists ON playlists.id = custom_playlists.id ORDER BY custom_playlists.`order` DESC")
    suspend fun getAllCustomPlaylists(): List<PlaylistEntity>

    /**
     * Highest order first, as insertEntities numbers them.
     */
    @Query("SELECT playlists.* FROM playlists INNER JOIN followed_playlists ON playlists.id = followed_playlists.id ORDER BY followed_playlists.`order` DESC")
    suspend fun getAllFollowedPlaylists(): List<PlaylistEntity>

    /**
     * Empties the recommendation list while keeping playlist rows.
     */
    @Query("DELETE FROM recommendedPlaylists")
    suspend fun clearRecommended()

    @Query("DELETE FROM playlists WHERE id=:id")
    suspend fun delete(id: Int)
}
