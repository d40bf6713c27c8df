/*
 * Provides Room access to the video-creator join table. Lookups resolve ids through a subquery on
 * the links, insert adds links, and the clear methods drop all links of one video or creator so
 * that a fresh set can then be inserted.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface VideoCreatorsDao {

    /**
     * Returns an empty list when the video has no links, and linked ids missing from the creator
     * table are simply left out.
     */
    @Query("SELECT * FROM ${CreatorEntity.tableName} WHERE id IN (SELECT creator FROM ${VideoCreatorLink.tableName} WHERE video = :videoId)")
    suspend fun getAllCreators(videoId: Int): List<CreatorEntity>

    @Query("SELECT * FROM ${VideoEntity.tableName} WHERE id IN (SELECT video FROM ${VideoCreatorLink.tableName} WHERE creator = :creatorId)")
    suspend fun getAllVideos(creatorId: Int): List<VideoEntity>

    /**
     * REPLACE turns a repeated pair into an overwrite instead of a constraint failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(links: List<VideoCreatorLink>)

    @Query("DELETE FROM ${VideoCreatorLink.tableName} WHERE video = :videoId")
    suspend fun clearVideo(videoId: Int)

    @Query("DELETE FROM ${VideoCreatorLink.tableName} WHERE creator = :creatorId")
    suspend fun clearCreator(creatorId: Int)
}
