/*
 * Room access to the followed playlist ordering: insert or overwrite one row, remove one id or
 * every row, and read the highest order for OrderDao.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quarivio.data.repositories.cache.OrderDao

@Dao
interface FollowedPlaylistDao : OrderDao {
    /**
     * With REPLACE, following an id that is already stored overwrites its order instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: FollowedPlaylist)

    @Query("delete from ${FollowedPlaylist.tableName}")
    override suspend fun clearAll()

    /**
     * Deleting an id that has no row removes nothing and does not fail.
     */
    @Query("delete from ${FollowedPlaylist.tableName} where id = :id")
    suspend fun delete(id: Int)

    @Query("select max(`order`) from ${FollowedPlaylist.tableName}")
    override suspend fun getMaxOrder(): Int
}
