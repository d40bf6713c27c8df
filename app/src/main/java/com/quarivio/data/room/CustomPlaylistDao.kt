/*
 * Room access to the custom playlist ordering, giving the clear-all and highest-order queries that
 * OrderDao declares.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quarivio.data.repositories.cache.OrderDao

@Dao
interface CustomPlaylistDao : OrderDao {
    /**
     * With REPLACE, saving an id that is already stored overwrites its order instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entity: CustomPlaylist)

    @Query("delete from ${CustomPlaylist.tableName}")
    override suspend fun clearAll()

    /**
     * The order column is quoted with backticks because ORDER is an SQL keyword.
     */
    @Query("select max(`order`) from ${CustomPlaylist.tableName}")
    override suspend fun getMaxOrder(): Int
}
