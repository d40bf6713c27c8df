/*
 * Join row placing a playlist under an audio topic; each pair is stored once, with order giving
 * its position.
 */
package com.quarivio.data.room

import androidx.room.Entity

@Entity(tableName = PlaylistAudioTopicLink.tableName, primaryKeys = ["playlistId", "audioTopicId"])
data class PlaylistAudioTopicLink(
    val playlistId: Int,
    val audioTopicId: Int,
    val order: Int
) {
    companion object {
        const val tableName = "audio_topic_playlists"
    }
}
