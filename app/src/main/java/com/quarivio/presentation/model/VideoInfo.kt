package com.quarivio.presentation.model

import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Video

/**
 * [Video] にダウンロード状態を追加したデータクラス.
 * ([Video] + [DownloadStatus])
 */
data class VideoInfo(val video: Video, val downloadStatus: DownloadStatus?)
