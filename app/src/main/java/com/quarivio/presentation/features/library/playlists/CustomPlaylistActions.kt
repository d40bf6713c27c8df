/*
 * Callbacks the custom playlist content invokes on user actions; the preview implements each one
 * as a no-op.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.model.AudioInfo

interface CustomPlaylistActions {
    fun popBackStack()
    fun play(shuffled: Boolean)
    fun playAudio(info: AudioInfo)
    fun showAudioActions(audio: Audio)
    fun remove(audio: Audio)
    fun downloadOrDeleteTracks()
    fun reorder(from: Int, to: Int)
    fun toggleEditMode()
    /**
     * Callers who omit force get true, and overriding implementations inherit this default.
     */
    fun reload(force: Boolean = true)
}
