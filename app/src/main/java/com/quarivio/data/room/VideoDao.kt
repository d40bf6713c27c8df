/*
 * Provides Room access to the videos table and the separate recommendedVideos table. Writes use
 * REPLACE, reads come back as VideoEntity, and the clear methods empty one table or reset likes.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoDao {

    /**
     * REPLACE deletes any row with the same id and inserts a new one, so columns the update type
     * does not carry take their default value.
     */
    @Insert(entity = VideoEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entities: List<VideoEntityUpdate>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecommended(entities: List<RecommendedVideoEntity>)

    @Query("DELETE FROM ${VideoEntity.tableName} WHERE id = :id")
    suspend fun delete(id: Int)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM ${VideoEntity.tableName} WHERE id = :videoId")
    suspend fun get(videoId: Int): VideoEntity?

    @Query("SELECT * FROM ${VideoEntity.tableName}")
    suspend fun getAllVideos(): List<VideoEntity>

    // Recommended rows share the video columns, so they map onto VideoEntity
    @Query("SELECT * FROM recommendedVideos")
    suspend fun getAllRecommended(): List<VideoEntity>

    @Query("SELECT * FROM ${VideoEntity.tableName} WHERE likedByMe = true")
    suspend fun getAllLiked(): List<VideoEntity>

    /**
     * Empties only the videos table, and recommended rows stay until clearRecommended runs.
     */
    @Query("DELETE FROM ${VideoEntity.tableName}")
    suspend fun clear()

    @Query("DELETE FROM recommendedVideos")
    suspend fun clearRecommended()

    /**
     * Resets likedByMe on every row but leaves likeCount unchanged.
     */
    @Query("UPDATE ${VideoEntity.tableName} SET likedByMe = 0")
    suspend fun clearLikes()
}
