package com.quarivio.presentation.features.common.dialogs

import com.quarivio.domain.model.Audio

interface PlaylistNameDelegate {
    /**
     * audio is nullable, so implementations must handle creating a playlist with no audio
     * attached.
     */
    fun onCreateNewPlaylist(audio: Audio?, name: String)
    fun onHideDialog()
}
