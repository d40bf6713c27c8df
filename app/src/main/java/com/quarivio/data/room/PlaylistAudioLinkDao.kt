/*
 * Maps playlists to ordered audios and audios to playlists through the playlist_audios join table.
 */
package com.quarivio.data.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface PlaylistAudioLinkDao {
    /**
     * REPLACE rewrites an existing pair, so re-inserting a link updates its order.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrUpdate(entity: List<PlaylistAudioLink>)

    /**
     * Audios come back in ascending link order, as stored by insertOrUpdate.
     */
    @Transaction
    @Query("SELECT a.* FROM playlist_audios pa LEFT JOIN audios a ON pa.audioId = a.id WHERE pa.playlistId=:playlistId ORDER BY pa.`order`")
    suspend fun getAudios(playlistId: Int): List<AudioEntity>

    @Transaction
    @Query("SELECT p.* FROM playlist_audios pa LEFT JOIN playlists p ON pa.playlistId=p.id WHERE pa.audioId=:audioId ORDER BY p.title")
    suspend fun getPlaylists(audioId: Int): List<PlaylistEntity>

    /**
     * Deletes only link rows; the audio and playlist rows remain.
     */
    @Query("DELETE FROM playlist_audios WHERE playlistId=:playlistId")
    suspend fun clearPlaylist(playlistId: Int)

    @Query("DELETE FROM playlist_audios WHERE audioId=:audioId")
    suspend fun clearAudio(audioId: Int)
}
