/*
 * Binds one AudioInfo to the playlist actions, giving a no-argument callback that plays that
 * track.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.presentation.model.AudioInfo

internal class PlayAudioAction(
    private val actions: CustomPlaylistActions,
    private val info: AudioInfo,
) : () -> Unit {
    override fun invoke() {
        actions.playAudio(info)
    }
}
