/*
 * Room access for cached audio rows and the list tables that point at them. Lists are read by
 * joining audios with a per-list table keyed by audio_id; the liked, played and popular lists sort
 * by order_num descending, so the highest number comes first. The commute list instead filters and
 * sorts on a column of audios itself. Inserts marked ABORT fail on a conflicting key rather than
 * overwrite the row.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface AudioDao {
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(audios: List<AudioEntity>)

    /**
     * Writes the partial update shape into the audios table; REPLACE deletes a conflicting row and
     * inserts a new one, so columns absent from AudioEntityUpdate are not carried over from the
     * old row.
     */
    @Insert(entity = AudioEntity::class, onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entities: List<AudioEntityUpdate>)

    @Update
    suspend fun update(audios: List<AudioEntity>)

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM audios WHERE id = :audioId")
    suspend fun get(audioId: Int): AudioEntity?

    @Query("DELETE FROM audios")
    suspend fun clearLikes()
    @Query("SELECT audios.* FROM audios INNER JOIN liked_audios ON audios.id = liked_audios.audio_id ORDER BY liked_audios.order_num DESC")
    suspend fun getAllLiked(): List<AudioEntity>

    @Query("DELETE FROM audios")
    suspend fun clearPlayed()
    @Query("SELECT audios.* FROM audios INNER JOIN played_audios ON audios.id = played_audios.audio_id ORDER BY played_audios.order_num DESC")
    suspend fun getAllPlayed(): List<AudioEntity>
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertPlayed(entities: List<PlayedAudioEntity>)

    @Query("DELETE FROM audios")
    suspend fun clearPopular()
    @Query("SELECT audios.* FROM audios INNER JOIN popular_audios ON audios.id = popular_audios.audio_id ORDER BY popular_audios.order_num DESC")
    suspend fun getAllPopular(): List<AudioEntity>
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertPopular(entities: List<PopularAudioEntity>)

    @Query("DELETE FROM audios")
    suspend fun clearRecommended()
    /**
     * There is no ORDER BY here, so rows come back in whatever order SQLite yields.
     */
    @Query("SELECT audios.* FROM audios INNER JOIN recommended_audios ON audios.id = recommended_audios.audio_id")
    suspend fun getRecommended(): List<AudioEntity>
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertRecommended(entities: List<RecommendedAudioEntity>)

    @Query("DELETE FROM audios")
    suspend fun clearRecommendedForCommute()
    /**
     * Zero or below means the audio is not in the commute list; positive values give its position,
     * lowest first.
     */
    @Query("SELECT * FROM audios WHERE recommendedForCommute > 0 ORDER BY recommendedForCommute")
    suspend fun getRecommendedForCommute(): List<AudioEntity>
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertRecommendedForCommute(entities: List<RecommendedForCommuteAudioEntity>)

    @Query("DELETE FROM audios")
    suspend fun clearRecent()
    @Query("SELECT audios.* FROM audios INNER JOIN recent_audios ON audios.id = recent_audios.audio_id")
    suspend fun getAllRecent(): List<AudioEntity>
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertRecent(entities: List<RecentAudioEntity>)

    @Query("DELETE FROM audios WHERE id = :id")
    suspend fun delete(id: Int)
}
