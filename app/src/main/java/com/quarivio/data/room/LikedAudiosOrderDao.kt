/*
 * Room access to the liked audio ordering: insert a batch, remove one id or every row, and read
 * the highest order for OrderDao.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.quarivio.data.repositories.cache.OrderDao

@Dao
interface LikedAudiosOrderDao : OrderDao {
    /**
     * The whole list goes in one call; with REPLACE an id already stored gets the new order, and
     * if the list holds an id twice the later entry wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<LikedAudiosOrder>)

    /**
     * Deleting an id that has no row removes nothing and does not fail.
     */
    @Query("delete from ${LikedAudiosOrder.tableName} where id = :id")
    suspend fun delete(id: Int)

    @Query("delete from ${LikedAudiosOrder.tableName}")
    override suspend fun clearAll()

    @Query("select max(`order`) from ${LikedAudiosOrder.tableName}")
    override suspend fun getMaxOrder(): Int
}
