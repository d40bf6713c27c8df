/*
 * Attaches a download status to a video and replaces a video's entry in a list by id.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Video

/**
 * extension on [Video][com.quarivio.domain.model.Video].
 * @param downloadStatus 指定されたダウンロード状態
 */
fun Video.toVideoInfo(downloadStatus: DownloadStatus?): VideoInfo {
    return VideoInfo(this, downloadStatus)
}

fun List<VideoInfo>.byReplace(info: VideoInfo): List<VideoInfo> {
    // Every entry with a matching id is replaced; with no match, the list comes back with the same
    // contents.
    return map { if (it.video.id == info.video.id) info else it }
}
