/*
 * Implements FullPlayerActions for the audio-ad paywall preview by giving each player control
 * listed here an empty body. Kotlin class delegation forwards the other AudioActions members to
 * the object passed in, and any override written here takes precedence over the delegate.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.presentation.features.common.sheets.AudioActions
import com.quarivio.presentation.features.mediaplayers.FullPlayerActions
import com.quarivio.presentation.features.mediaplayers.PlayerMode
import kotlin.time.Duration

// Player controls do nothing in the preview; sheet actions go to the given audio actions.
internal class AudioAdPaywallPreviewPlayerActions(
    audioActions: AudioActions
) : FullPlayerActions, AudioActions by audioActions {
    override fun seekBy(duration: Duration) {}

    override fun seekTo(position: Duration) {}

    override fun toggleMode() {}

    override fun showAudioActions() {}

    override fun onAdClick() {}

    override fun changeTrack(index: Int) {}

    override fun onPlayPauseClick() {}

    override fun changeMode(mode: PlayerMode) {}

    override fun setShuffle(shuffle: Boolean) {}

    override fun setRepeat(repeat: Boolean) {}

}
