/*
 * Join row putting one audio in one playlist; the key allows each pair once, and order sets its
 * position.
 */
package com.quarivio.data.room

import androidx.room.Entity

@Entity(tableName = PlaylistAudioLink.tableName, primaryKeys = ["playlistId", "audioId"])
data class PlaylistAudioLink(
    val playlistId: Int,
    val audioId: Int,
    val order: Int,
) {
    companion object {
        const val tableName = "playlist_audios"
    }
}
