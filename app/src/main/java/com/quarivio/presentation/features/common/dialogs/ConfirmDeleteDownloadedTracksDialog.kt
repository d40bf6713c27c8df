/*
 * Asks the user to confirm deleting a list of downloaded audio tracks and reports the choice
 * together with that same list. The public composable wraps a private AlertDialog body in a
 * Dialog, and every exit (Delete, Cancel or dismissal) ends in an onConfirm call carrying true or
 * false.
 */
package com.quarivio.presentation.features.common.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.Dialog

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.theme.QuariVioTheme

import kotlinx.collections.immutable.ImmutableList

@Composable
fun ConfirmDeleteDownloadedTracksDialog(
    tracks: ImmutableList<Audio>,
    onConfirm: (List<Audio>, Boolean) -> Unit,
) {
    // Dismissing the outer Dialog counts as a refusal, so the caller still gets the tracks with
    // false.
    Dialog(onDismissRequest = { onConfirm(tracks, false) })  {
        ConfirmDeleteDownloadedTracksDialogContent { confirmation ->
            onConfirm(tracks, confirmation)
        }
    }
}

@Composable
private fun ConfirmDeleteDownloadedTracksDialogContent(onConfirm: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { onConfirm(false) },
        confirmButton = { Button(onClick = { onConfirm(true) }) { Text("Delete") } },
        dismissButton = { Button(onClick = { onConfirm(false) }) { Text("Cancel") } },
        title = { Text(text = "Delete") },
        text = { Text(text = "Delete downloaded tracks?") }
    )
}

@Preview("Confirm delete downloaded tracks dialog")
@Composable
fun ConfirmDeleteDownloadedPlaylistDialogPreview() {
    QuariVioTheme {
        // The preview passes a no-op handler because the content needs only a Boolean callback,
        // not the track list.
        ConfirmDeleteDownloadedTracksDialogContent {}
    }
}
