/*
 * Stores and reads the audios recommended for each playlist through the
 * playlist_audio_recommendation join table.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PlaylistAudioRecommendationDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entities: List<PlaylistAudioRecommendation>)

    /**
     * There is no ORDER BY, so this query fixes no result order.
     */
    @Transaction
    @Query(
        "SELECT a.* FROM playlist_audio_recommendation pa LEFT JOIN audios a ON pa.audioId = a.id WHERE pa.playlistId=:playlistId"
    )
    suspend fun getAudios(playlistId: Int): List<AudioEntity>

    /**
     * Removes that playlist's recommendations only; audio rows stay.
     */
    @Query("DELETE FROM playlist_audio_recommendation WHERE playlistId=:playlistId")
    suspend fun clear(playlistId: Int)
}
