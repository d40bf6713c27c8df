package com.quarivio.domain.services

import androidx.media3.common.Player
import com.quarivio.domain.model.Video

interface ExoPlayerBuilder {
    /**
     * Both overloads must return a non-null Player.
     */
    fun build(video: Video, listener: Player.Listener): Player
    fun build(videoUrl: String, isM3u8: Boolean, listener: Player.Listener?): Player
}
