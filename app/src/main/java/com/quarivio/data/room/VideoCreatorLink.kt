/*
 * Defines a many-to-many join table between videos and creators, whose composite key allows each
 * video-creator pair only once.
 */
package com.quarivio.data.room

import androidx.room.Entity

@Entity(
    tableName = VideoCreatorLink.tableName,
    primaryKeys = ["video", "creator"],
)
class VideoCreatorLink(
    val creator: Int,
    val video: Int,
) {
    companion object {
        const val tableName = "video_creators"
    }
}
