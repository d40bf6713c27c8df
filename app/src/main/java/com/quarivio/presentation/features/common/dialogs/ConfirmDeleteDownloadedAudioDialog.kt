/*
 * Asks for confirmation before removing one downloaded audio and reports the choice through
 * onConfirm, together with that audio.
 */
package com.quarivio.presentation.features.common.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarivio.R
import com.quarivio.domain.model.Audio

/**
 * Single-audio form of ConfirmDeleteDownloadedTracksDialog: only the remove button reports true.
 */
@Composable
fun ConfirmDeleteDownloadedAudioDialog(
    audio: Audio,
    onConfirm: (Audio, Boolean) -> Unit,
) {
    // Nothing here hides the dialog, so the caller must stop showing it on false as well as true.
    // A back press or an outside tap reports false, just like Cancel.
    AlertDialog(
        onDismissRequest = { onConfirm(audio, false) },
        confirmButton = { Button(onClick = { onConfirm(audio, true) }) { Text(stringResource(R.string.remove_download)) } },
        dismissButton = { Button(onClick = { onConfirm(audio, false) }) { Text(stringResource(R.string.cancel)) } },
        text = { Text(stringResource(R.string.remove_audio_download_question)) },
    )
}
