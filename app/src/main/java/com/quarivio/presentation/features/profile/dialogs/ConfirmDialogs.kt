package com.quarivio.presentation.features.profile.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarivio.R

/**
 * onClose gets true only for the logout button; cancel and a dismiss give false.
 */
@Composable
fun LogoutDialog(onClose: (Boolean) -> Unit) =
    ConfirmDialog(R.string.logout_question, R.string.logout, onClose)

/**
 * onClose gets true only for the disconnect button; cancel and a dismiss give false.
 */
@Composable
fun DisconnectFacebookDialog(onClose: (Boolean) -> Unit) =
    ConfirmDialog(R.string.disconnect_from_facebook_question, R.string.disconnect, onClose)

@Composable
private fun ConfirmDialog(question: Int, confirm: Int, onClose: (Boolean) -> Unit) {
    AlertDialog(
        onDismissRequest = { onClose(false) },
        text = { Text(text = stringResource(question)) },
        confirmButton = {
            TextButton(onClick = { onClose(true) }) { Text(text = stringResource(confirm)) }
        },
        dismissButton = {
            TextButton(onClick = { onClose(false) }) { Text(text = stringResource(R.string.cancel)) }
        },
    )
}
