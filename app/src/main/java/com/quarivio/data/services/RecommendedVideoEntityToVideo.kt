package com.quarivio.data.services

import com.quarivio.data.room.VideoEntity
import com.quarivio.domain.model.Video

// Maps a cached video entity to its domain model
internal object RecommendedVideoEntityToVideo : (VideoEntity) -> Video {
    /**
     * Being a function type, it can be passed straight to map.
     */
    override fun invoke(videoEntity: VideoEntity): Video {
        return videoEntity.toVideo()
    }
}
