/*
 * Binds one AudioInfo to a no-argument callback that passes only its inner Audio to
 * showAudioActions.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.presentation.model.AudioInfo

internal class ShowAudioActionsAction(
    private val actions: CustomPlaylistActions,
    private val info: AudioInfo,
) : () -> Unit {
    override fun invoke() {
        actions.showAudioActions(info.audio)
    }
}
