/*
 * Links audio topics to playlists through audio_topic_playlists, listing each topic's playlists in
 * stored order.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PlaylistAudioTopicDao {
    /**
     * REPLACE lets a repeated playlist and topic pair overwrite its order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(entities: List<PlaylistAudioTopicLink>)

    @Transaction
    @Query(
        "SELECT p.* FROM audio_topic_playlists pa LEFT JOIN playlists p ON pa.playlistId = p.id WHERE pa.audioTopicId=:audioTopicId ORDER BY pa.`order`"
    )
    suspend fun getPlaylists(audioTopicId: Int): List<PlaylistEntity>

    /**
     * Removes the topic's links only, leaving playlists intact.
     */
    @Query("DELETE FROM audio_topic_playlists WHERE audioTopicId=:audioTopicId")
    suspend fun clear(audioTopicId: Int)
}
