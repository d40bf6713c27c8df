/*
 * Declares Room suspend operations on the video topics table: read all or one by id, update, bulk
 * upsert, delete one and clear all.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface VideoTopicDao {
    @Query("SELECT * FROM ${VideoTopicEntity.tableName}")
    suspend fun getAllTopics(): List<VideoTopicEntity>?

    @Query("SELECT * FROM ${VideoTopicEntity.tableName} WHERE id=:id")
    suspend operator fun get(id: Int): VideoTopicEntity?

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun update(entity: VideoTopicEntity)

    /**
     * REPLACE removes any existing row with the same id before inserting, so a repeated id ends as
     * the last entity written.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entities: List<VideoTopicEntity>)

    @Query("DELETE FROM ${VideoTopicEntity.tableName} WHERE id=:id")
    suspend fun delete(id: Int)

    @Query("DELETE FROM ${VideoTopicEntity.tableName}")
    suspend fun clear()
}
