/*
 * Room row that gives a custom playlist, keyed by its id, a position in the saved ordering.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = CustomPlaylist.tableName)
data class CustomPlaylist(
    @PrimaryKey
    val id: Int,
    val order: Int,
) {
    companion object {
        const val tableName = "custom_playlists"
    }
}
