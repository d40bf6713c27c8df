/*
 * Shows the login screen's alert dialog. Only a CheckEmail alert draws a dialog, which names the
 * email and calls onAlertClosed whether it is dismissed or confirmed. A null alert or any other
 * alert shows nothing.
 */
package com.quarivio.presentation.features.login

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarivio.R

@Composable
fun Alerts(
    alert: LoginAlert?,
    onAlertClosed: () -> Unit,
) {
    when (alert) {
        is LoginAlert.CheckEmail -> CheckEmailDialog(alert.email) { onAlertClosed() }
        else -> {}
    }
}

@Composable
private fun CheckEmailDialog(
    email: String,
    onDismiss: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = { Button(onClick = { onDismiss() }) { Text(stringResource(R.string.close)) } },
        title = { Text(stringResource(R.string.check_your_email)) },
        text = { Text(stringResource(R.string.check_your_email_message, email)) },
    )
}
