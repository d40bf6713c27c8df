/*
 * Shows the outcome of a subscription restore: isElite picks the confirmed or the unconfirmed
 * title and message strings, and both an outside dismissal and the Close button call onClose, so
 * the caller controls when the dialog goes away.
 */
package com.quarivio.presentation.features.profile.dialogs

import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarivio.R

@Composable
fun RestoreSubscriptionDialog(isElite: Boolean, onClose: () -> Unit) {
    // Only confirmButton is given, so Close is the single button the dialog shows.
    AlertDialog(
        onDismissRequest = { onClose() },
        confirmButton = {
            Button(onClick = { onClose() }) {
                Text(text = stringResource(id = R.string.close))
            }
        },
        title = {
            Text(text = stringResource(id = if (isElite) R.string.subscription_confirmed else R.string.subscription_unconfirmed))
        },
        text = {
            Text(
                text = stringResource(
                    id = if (isElite) R.string.subscription_confirmed_message
                    else R.string.subscription_unconfirmed_message
                )
            )
        }
    )
}
