/*
 * Shows an alert dialog warning about a denied permission, with its message read from the string
 * resource id the caller passes in.
 */
package com.quarivio.presentation.features.common.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.quarivio.R

import com.quarivio.presentation.theme.QuariVioTheme

@Composable
fun DeniedPermissionWarningDialog(
    resId: Int,
    onClose: (goToAppSettings: Boolean) -> Unit
) {
    // Every way out reports through onClose: the settings button passes true, while cancel and any
    // dismiss request (back press or outside tap) pass false; the dialog does not hide itself, so
    // the caller must stop showing it.
    AlertDialog(
        onDismissRequest = { onClose(false) },
        confirmButton = {
            Button({ onClose(true) }) {
                Text(stringResource(R.string.open_settings))
            }
        },
        dismissButton = {
            Button({ onClose(false) }) {
                Text(stringResource(R.string.cancel))
            }
        },
        title = {

        },
        text = {
            Text(stringResource(resId))
        }
    )
}

@Preview
@Composable
private fun DeniedPermissionWarningDialogPreview() {
    QuariVioTheme {
    }
}
