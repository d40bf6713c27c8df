package com.quarivio.presentation.features.library.downloads

import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.AudioInfo
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Built only by copying initial; spaceUsed and tracks stay zero and empty until the first
 * downloads emission.
 */
data class DownloadedAudiosState(
    override val busy: Boolean,
    val spaceUsed: Long,
    val tracks: ImmutableList<AudioInfo>
) : BaseUiState<DownloadedAudiosState> {

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {


        // Empty start state, shown until downloadedFlow first emits.
        val initial = DownloadedAudiosState(
            busy = false,
            spaceUsed = 0L,
            tracks = persistentListOf()
        )
    }
}
