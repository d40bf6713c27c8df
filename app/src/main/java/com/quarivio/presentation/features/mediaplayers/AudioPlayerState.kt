/*
 * Holds the immutable UI state of the audio player: the current track and its index in the queue,
 * the queue itself, repeat and shuffle flags, playback progress, and the mini or full mode.
 */
package com.quarivio.presentation.features.mediaplayers

import com.quarivio.domain.audio.PlaybackInfo
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.BaseUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class AudioPlayerState(
    val mode: PlayerMode,
    val index: Int,
    val audio: Audio?,
    val repeatTrack: Boolean,
    val shuffleTracks: Boolean,
    val tracks: ImmutableList<Audio>,
    val playbackInfo: PlaybackInfo?,
    override val busy: Boolean,
    val hidden: Boolean,
) : BaseUiState<AudioPlayerState> {

    /**
     * The player is visible only once playback info exists and the user has not hidden it.
     */
    val isVisible get() = playbackInfo != null && !hidden

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {

        // An index of -1 with a null audio means no track is selected.
        val initial =
            AudioPlayerState(
                audio = null,
                repeatTrack = false,
                shuffleTracks = false,
                tracks = persistentListOf(),
                playbackInfo = null,
                busy = false,
                hidden = false,
                mode = PlayerMode.Mini,
                index = -1,
            )
    }
}
