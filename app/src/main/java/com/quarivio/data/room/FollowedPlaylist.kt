/*
 * Room row that gives a followed playlist, keyed by its id, a position in the saved ordering.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = FollowedPlaylist.tableName)
data class FollowedPlaylist(
    @PrimaryKey
    val id: Int,
    val order: Int,
) {
    companion object {
        const val tableName = "followed_playlists"
    }
}
