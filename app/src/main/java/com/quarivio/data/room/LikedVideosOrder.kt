/*
 * Room row that gives a liked video, keyed by its id, a position in the saved ordering.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LikedVideosOrder.tableName)
data class LikedVideosOrder(
    @PrimaryKey
    val id: Int,
    val order: Int,
) {
    companion object {
        const val tableName = "liked_videos"
    }
}
