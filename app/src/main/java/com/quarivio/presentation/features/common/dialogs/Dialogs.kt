/*
 * Picks which dialog to show from the current AudioDialog state, handing the audio or tracks that
 * state carries to the matching dialog composable; a null state shows nothing.
 */
package com.quarivio.presentation.features.common.dialogs

import androidx.compose.runtime.Composable

import com.quarivio.presentation.features.common.AudioDialog
import com.quarivio.presentation.features.common.AudioDialogActions

@Composable
fun Dialogs(
    dialog: AudioDialog?,
    delegate: PlaylistNameDelegate,
    actions: AudioDialogActions
) {
    // Both delete confirmations share actions.confirmDelete, while only the playlist-name dialog
    // receives the delegate.
    when(dialog) {
        is AudioDialog.PlaylistName -> {
            PlaylistNameDialog(dialog.audio, delegate)
        }
        is AudioDialog.ConfirmDelete -> {
            ConfirmDeleteDownloadedAudioDialog(dialog.audio, actions::confirmDelete)
        }
        is AudioDialog.ConfirmDeleteTracks -> {
            ConfirmDeleteDownloadedTracksDialog(dialog.tracks, actions::confirmDelete)
        }
        null -> { }
    }
}
