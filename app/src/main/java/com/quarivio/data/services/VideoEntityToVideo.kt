/*
 * Adapts Room video entities to domain Video objects by delegating to toVideo.
 */
package com.quarivio.data.services

import com.quarivio.data.room.VideoEntity
import com.quarivio.domain.model.Video

internal object VideoEntityToVideo : (VideoEntity) -> Video {
    override fun invoke(obj: VideoEntity) = obj.toVideo()
}
