/*
 * Join row marking an audio as recommended for a playlist; each pair is stored once.
 */
package com.quarivio.data.room

import androidx.room.Entity

@Entity(tableName = PlaylistAudioRecommendation.tableName, primaryKeys = ["playlistId", "audioId"])
class PlaylistAudioRecommendation(
    val playlistId: Int,
    val audioId: Int
) {
    companion object {
        const val tableName = "playlist_audio_recommendation"
    }
}
