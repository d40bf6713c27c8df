/*
 * Shows an update prompt while the view model's dialog value is non-null, and passes the view
 * model itself as the button handler. Every exit reports a Boolean through onConfirm: true for
 * Update, and false for Later or a dismiss request. The dialog hides again only once the view
 * model clears that value.
 */
package com.quarivio.presentation.features.selfupdate

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.window.DialogProperties
import com.quarivio.presentation.theme.QuariVioTheme

@Composable
fun CheckUpdate(viewModel: SelfUpdateViewModel) {
    // collectAsState recomposes on each new value, but only null versus non-null matters here,
    // since the value itself is never read.
    val dialog by viewModel.dialog.collectAsState()
    if (dialog != null) {
        PromptUpdateDialog(viewModel)
    }
}

@Composable
internal fun PromptUpdateDialog(actions: UpdateDialog.Actions) {
    AlertDialog(
        onDismissRequest = remember(actions) { { actions.onConfirm(false) } },
        confirmButton = {
            Button(onClick = remember(actions) { { actions.onConfirm(true) } }) {
                Text("Update")
            }
        },
        dismissButton = {
            Button(onClick = remember(actions) { { actions.onConfirm(false) } }) {
                Text("Later")
            }
        },
        text = {
            Text("A new version is available.")
        },
        // The user has to pick one of the buttons; back press and outside taps are ignored.
        properties = DialogProperties(
            dismissOnBackPress = false,
            dismissOnClickOutside = false,
        ),
    )
}

@Preview
@Composable
private fun PromptUpdateDialogPreview() {
    QuariVioTheme {
        PromptUpdateDialog(
            object : UpdateDialog.Actions {
                override fun onConfirm(confirm: Boolean) {}
            }
        )
    }
}
