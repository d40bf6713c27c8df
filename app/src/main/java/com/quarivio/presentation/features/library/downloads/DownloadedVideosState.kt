/*
 * Immutable state for the downloaded-videos screen, holding the busy flag, the space used and the
 * video list; withBusy returns a copy, so the busy flag changes without touching the other two
 * fields.
 */
package com.quarivio.presentation.features.library.downloads

import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.BaseUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class DownloadedVideosState(
    override val busy: Boolean,
    val spaceUsed: Long,
    val videos: ImmutableList<Video>
) : BaseUiState<DownloadedVideosState> {

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {

        // Starting state before the first downloads emission: not busy, zero space used, no
        // videos.
        val InitialState = DownloadedVideosState(
            busy = false,
            spaceUsed = 0L,
            videos = persistentListOf()
        )
    }
}
