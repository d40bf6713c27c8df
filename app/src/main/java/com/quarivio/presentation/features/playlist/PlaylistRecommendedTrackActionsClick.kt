/*
 * Binds a recommended track to a no-argument callback that passes only its Audio to the actions
 * handler.
 */
package com.quarivio.presentation.features.playlist

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.model.AudioInfo

internal class PlaylistRecommendedTrackActionsClick(
    private val onAudioActionsClick: (Audio) -> Unit,
    private val track: AudioInfo,
) : () -> Unit {

    override fun invoke() {
        onAudioActionsClick(track.audio)
    }
}
