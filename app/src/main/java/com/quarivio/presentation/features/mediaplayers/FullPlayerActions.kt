/*
 * Declares the player controls added on top of AudioActions: seeking, track and mode changes, play
 * and pause, repeat, shuffle, the ad tap and audio actions.
 */
package com.quarivio.presentation.features.mediaplayers

import com.quarivio.presentation.features.common.sheets.AudioActions
import kotlin.time.Duration

interface FullPlayerActions :
    AudioActions {

    fun seekTo(position: Duration)

    fun seekBy(duration: Duration)

    fun changeTrack(index: Int)

    fun changeMode(mode: PlayerMode)

    fun onPlayPauseClick()

    fun onAdClick()

    fun setRepeat(repeat: Boolean)

    fun setShuffle(shuffle: Boolean)

    fun toggleMode()

    fun showAudioActions()
}
