/*
 * Shows at most one confirmation dialog for the video player, picked by the type of the given
 * dialog value, and passes the user's yes or no back with that dialog's index. The caller decides
 * which dialog is open and closes it by clearing the value. Callback lambdas are remembered
 * against their inputs, so recomposition reuses them until those inputs change.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.window.Dialog

@Composable
fun VideoDialog(
    dialog: VideoPlayerDialog?,
    actions: VideoPlayerDialogActions
) {
    // A null value or any other subtype draws nothing.
    when (dialog) {
        is VideoPlayerDialog.ConfirmDelete -> {
            ConfirmDeleteDialog(
                onConfirm = remember(actions, dialog) {
                    { deleteRecording -> actions.confirmDeleteDownload(dialog.index, deleteRecording) }
                }
            )
        }

        is VideoPlayerDialog.ConfirmDownload -> {
            ConfirmDownloadDialog(
                onConfirm = remember(actions, dialog) {
                    { confirmed -> actions.confirmDownload(dialog.index, confirmed) }
                }
            )
        }

        null -> Unit

        else -> Unit
    }
}

@Composable
private fun ConfirmDownloadDialog(onConfirm: (Boolean) -> Unit) {
    // The AlertDialog sits inside a plain Dialog, and both the outer and inner dismiss requests
    // report false.
    Dialog(
        onDismissRequest = remember(onConfirm) { { onConfirm(false) } }
    ) {
        ConfirmDownloadDialogContent(onConfirm = onConfirm)
    }
}

@Composable
private fun ConfirmDownloadDialogContent(onConfirm: (Boolean) -> Unit) {
    // Closing the dialog without pressing a button counts as declining, the same as the dismiss
    // button.
    AlertDialog(
        onDismissRequest = remember(onConfirm) { { onConfirm(false) } },
        confirmButton = {
            Button(onClick = remember(onConfirm) { { onConfirm(true) } }) {
                Text("Start rehearsal")
            }
        },
        dismissButton = {
            Button(onClick = remember(onConfirm) { { onConfirm(false) } }) {
                Text("Not now")
            }
        },
        title = { Text("Start a rehearsal?") },
        text = { Text("Video will be suspended and reloaded with rehearsal metadata when you return.") }
    )
}

@Composable
private fun ConfirmDeleteDialog(onConfirm: (Boolean) -> Unit) {
    // Only the confirm button reports true; dismissing and keeping the recording both report
    // false.
    AlertDialog(
        onDismissRequest = remember(onConfirm) { { onConfirm(false) } },
        confirmButton = {
            Button(onClick = remember(onConfirm) { { onConfirm(true) } }) {
                Text("Delete recording")
            }
        },
        dismissButton = {
            Button(onClick = remember(onConfirm) { { onConfirm(false) } }) {
                Text("Keep recording")
            }
        },
        title = { Text("Delete rehearsal recording?") },
        text = { Text("Also delete the downloaded file from storage and remove it from the list?") }
    )
}
