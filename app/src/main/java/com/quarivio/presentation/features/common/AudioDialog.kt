/*
 * Sealed set of dialog states, each subclass carrying the single audio or the track list that the
 * dialog acts on.
 */
package com.quarivio.presentation.features.common

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.UiDialog

import kotlinx.collections.immutable.ImmutableList

sealed class AudioDialog : UiDialog {
    internal class ConfirmDelete(val audio: Audio) : AudioDialog()
    internal class ConfirmDeleteTracks(val tracks: ImmutableList<Audio>) : AudioDialog()
    internal class PlaylistName(val audio: Audio) : AudioDialog()
}
