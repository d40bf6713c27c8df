/*
 * Binds a recommended track to its click handler as a no-argument callback.
 */
package com.quarivio.presentation.features.playlist

import com.quarivio.presentation.model.AudioInfo

internal class PlaylistRecommendedTrackClick(
    private val onClick: (AudioInfo) -> Unit,
    private val track: AudioInfo,
) : () -> Unit {

    override fun invoke() {
        onClick(track)
    }
}
