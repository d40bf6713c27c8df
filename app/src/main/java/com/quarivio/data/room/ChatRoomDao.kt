/*
 * Gives suspend access to stored chat rooms: lookup by id, insert with replace, delete by id, and
 * a full read.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ChatRoomDao {

    /**
     * Returns null when no room with this id is stored.
     */
    @Query("SELECT * FROM ${ChatRoomEntity.tableName} WHERE id = :id")
    suspend fun getChatRoom(id: Int): ChatRoomEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<ChatRoomEntity>)

    /**
     * Does nothing if no row has this id.
     */
    @Query("DELETE FROM ${ChatRoomEntity.tableName} WHERE id = :id")
    suspend fun delete(id: Int)

    @Query("SELECT * FROM ${ChatRoomEntity.tableName}")
    suspend fun getAll(): List<ChatRoomEntity>

}
