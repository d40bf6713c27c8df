/*
 * Pairs an audio item with its download status and whether it is locked.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.DownloadStatus

data class AudioInfo(
    val audio: Audio,
    val downloadStatus: DownloadStatus?,
    val locked: Boolean
)
