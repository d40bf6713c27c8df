/*
 * Room row that gives a liked audio, keyed by its id, a position in the saved ordering.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LikedAudiosOrder.tableName)
data class LikedAudiosOrder(
    @PrimaryKey
    val id: Int,
    val order: Int,
) {
    companion object {
        const val tableName = "liked_audios"
    }
}
