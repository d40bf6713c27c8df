/*
 * Declares three parameterless operations for implementers: play/pause, mode toggle, skip ahead.
 */
package com.quarivio.presentation.features.mediaplayers

interface MiniPlayerActions {
    fun onPlayPauseClick()

    fun toggleMode()

    fun skipToNext()
}
