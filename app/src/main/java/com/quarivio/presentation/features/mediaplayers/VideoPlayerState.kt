/*
 * Immutable snapshot of the video player screen; new values are made with copy, and withBusy
 * changes only the busy flag.
 */
package com.quarivio.presentation.features.mediaplayers

import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.VideoInfo

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class VideoPlayerState(
    override val busy: Boolean,
    val visible: Boolean,
    val videos: ImmutableList<VideoInfo>,
    val initialIndex: Int,
    val weeklyVideo30SecPlayed: Boolean,
    val displayPrePaywall: Boolean,
) : BaseUiState<VideoPlayerState> {

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {


        // Starting state: hidden and idle with an empty playlist, and initialIndex -1, which
        // points at no element.
        val initial = VideoPlayerState(
            busy = false,
            visible = false,
            initialIndex = -1,
            videos = persistentListOf(),
            weeklyVideo30SecPlayed = false,
            displayPrePaywall = false,
        )
    }
}
