/*
 * Preview body that renders the custom playlist content with a fixed sample state and an actions
 * object whose callbacks all do nothing, so the preview shows only the layout.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.runtime.Composable
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.toAudioInfo

/**
 * Four preview audios are converted with a null argument, and the state passes them alongside a
 * title and three false flags.
 */
internal val CustomPlaylistLambda1: @Composable () -> Unit = {

    val tracks = listOf(
        Audio.forPreview(1).toAudioInfo(null),
        Audio.forPreview(2).toAudioInfo(null),
        Audio.forPreview(3).toAudioInfo(null),
        Audio.forPreview(4).toAudioInfo(null),
    )

    CustomPlaylistContent(
        state = CustomPlaylistState(
            false,
            false,
            "My Playlist",
            tracks,
            false
        ),
        actions = object : CustomPlaylistActions {
            // These empty overrides satisfy the interface, so taps in the preview have no effect.
            override fun popBackStack() {}

            override fun play(shuffled: Boolean) {}

            override fun playAudio(info: AudioInfo) {}

            override fun showAudioActions(audio: Audio) {}

            override fun remove(audio: Audio) {}

            override fun downloadOrDeleteTracks() {}

            override fun reorder(from: Int, to: Int) {}

            override fun toggleEditMode() {}

            override fun reload(force: Boolean) {}

        }
    )

}
