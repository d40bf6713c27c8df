/*
 * Returns a copy of the captured Audio carrying the given like flag and like count.
 */
package com.quarivio.data.services

import com.quarivio.domain.model.Audio

class AudioLikeUpdate(private val audio: Audio): (Boolean, Int) -> Audio {
    override fun invoke(like: Boolean, likeCount: Int): Audio {
        return audio.copy(likeCount = likeCount, likedByMe = like)
    }
}
