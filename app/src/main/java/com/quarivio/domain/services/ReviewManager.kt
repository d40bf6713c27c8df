/*
 * Declares callbacks for completed video playback, completed audio playback and likes.
 */
package com.quarivio.domain.services

interface ReviewManager {
    fun onVideoPlaybackCompleted()
    fun onAudioPlaybackCompleted()
    fun onLiked()
}
