/*
 * Returns a copy of the captured Video carrying the given like flag and like count.
 */
package com.quarivio.data.services

import com.quarivio.domain.model.Video

class VideoLikeUpdate(private val video: Video): (Boolean, Int) -> Video {
    override fun invoke(like: Boolean, likeCount: Int): Video {
        return video.copy(likeCount = likeCount, likedByMe = like)
    }
}
