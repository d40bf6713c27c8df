package com.quarivio.domain.model

/**
 * Swaps every same-id entry; without a match, contents are unchanged.
 */
fun List<Video>.byReplace(video: Video): List<Video> =
    map { if (it.id == video.id) video else it }
