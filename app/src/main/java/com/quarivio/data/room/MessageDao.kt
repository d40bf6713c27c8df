/*
 * Reads and writes cached chat messages per chatroom, giving them back in timestamp order.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MessageDao {
    /**
     * Oldest first, because the sort on timestamp is ascending.
     */
    @Query("select * from ${MessageEntity.tableName} where chatroomId = :chatroomId order by timestamp")
    suspend fun getMessages(chatroomId: Int): List<MessageEntity>

    /**
     * With REPLACE, a message whose key is already stored is overwritten, so saving the same batch
     * again adds no duplicates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<MessageEntity>)

    /**
     * Sorting newest first and taking one row gives the latest message, or null when the chatroom
     * has none.
     */
    @Query("select * from ${MessageEntity.tableName} where chatroomId = :chatroomId order by timestamp desc limit 1")
    suspend fun getLastMessage(chatroomId: Int): MessageEntity?
}
