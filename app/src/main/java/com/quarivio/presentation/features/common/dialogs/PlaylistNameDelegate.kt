package com.quarivio.presentation.features.common.dialogs

import com.quarivio.domain.model.Audio

interface PlaylistNameDelegate {
    /**
     * name is nullable, so implementations must handle creating a playlist with no name
     * given.
     */
    fun onCreateNewPlaylist(audio: Audio, name: String?)
    fun onHideDialog()
}
