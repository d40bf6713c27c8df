package com.quarivio.presentation.features.mediaplayers

import androidx.media3.common.PlaybackException

/**
 * Interface for handling player state changes
 **/
interface PlayerListener {
    /**
     * Both callbacks default to no-ops, so implementers override only what they need.
     */
    fun onPlaybackStateChanged(playbackState: Int) {}
    fun onPlayerError(error: PlaybackException) {}
}
