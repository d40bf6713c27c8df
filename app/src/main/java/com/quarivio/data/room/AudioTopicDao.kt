/*
 * Gives suspend access to the audio topic table: writes go through whole-row inserts or a
 * single-column count update, and reads return either every stored topic or one by id.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AudioTopicDao {

    /**
     * Changes only playlistCount and leaves the other columns as they are; if no row has this id,
     * nothing changes and no error is raised.
     */
    @Query("UPDATE ${AudioTopicEntity.tableName} SET playlistCount = :count WHERE id = :topicId")
    suspend fun setPlaylistCount(topicId: Int, count: Int)

    /**
     * A row whose id already exists is replaced as a whole, so every column takes the incoming
     * value.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entities: List<AudioTopicEntity>)

    @Query("DELETE FROM ${AudioTopicEntity.tableName} WHERE id = :id")
    suspend fun delete(id: Int)

    @Query("SELECT * FROM ${AudioTopicEntity.tableName}")
    suspend fun getAllTopics(): List<AudioTopicEntity>

    /**
     * Returns null when no topic with this id is stored.
     */
    @Query("SELECT * FROM ${AudioTopicEntity.tableName} WHERE id = :topicId")
    suspend fun get(topicId: Int): AudioTopicEntity?

    @Query("DELETE FROM ${AudioTopicEntity.tableName}")
    suspend fun clear()
}
