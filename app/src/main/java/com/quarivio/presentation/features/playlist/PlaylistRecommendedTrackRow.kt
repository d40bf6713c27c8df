/*
 * Renders one recommended track as a TrackRow, binding the track into both callbacks so TrackRow
 * gets no-argument handlers. Content must be called from composition.
 */
package com.quarivio.presentation.features.playlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.features.common.TrackRow
import com.quarivio.presentation.model.AudioInfo

private class PlaylistRecommendedTrackRow(
    private val track: AudioInfo,
    private val onClick: (AudioInfo) -> Unit,
    private val onAudioActionsClick: (Audio) -> Unit,
) {

    @Composable
    fun Content() {
        // Keyed remember returns the same callback object across recompositions until the handler
        // or track changes, so TrackRow gets stable lambdas.
        val onTrackClick = remember(onClick, track) {
            PlaylistRecommendedTrackClick(onClick, track)
        }
        val onTrackActionsClick = remember(onAudioActionsClick, track) {
            PlaylistRecommendedTrackActionsClick(onAudioActionsClick, track)
        }
        TrackRow(
            audioInfo = track,
            onClick = onTrackClick,
            onAudioActionsClick = onTrackActionsClick,
        )
    }
}
