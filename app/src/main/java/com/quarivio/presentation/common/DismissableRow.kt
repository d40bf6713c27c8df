/*
 * Wraps content in a SwipeToDismiss that allows only end-to-start swipes, with a red strip showing
 * the button label behind the row. Once the dismiss state settles at DismissedToStart, an
 * AlertDialog appears. Confirming resets the swipe and calls onDismissed, while cancelling or
 * dismissing the dialog only resets it. The dialog is driven entirely by dismissState, so no
 * separate visibility flag is kept.
 */
package com.quarivio.presentation.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.quarivio.R
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.quarivioRed
import kotlinx.coroutines.launch

/**
 * A row that swipes left onto a red button; the swipe asks for confirmation, and only a confirmed
 * one calls onDismissed. Cancelling slides the row back.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DismissableRow(
    buttonText: String,
    alertDialogTitle: String,
    alertDialogMessage: String,
    onDismissed: () -> Unit,
    content: @Composable () -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val dismissState = rememberDismissState()
    // The dialog stays composed for as long as the state remains dismissed, so it shows on each
    // recomposition until reset moves the row back.
    if (dismissState.currentValue == DismissValue.DismissedToStart) {
        // reset is a suspending call, so it is launched in the remembered scope. The dialog closes
        // once the state leaves DismissedToStart.
        val reset: () -> Unit = { coroutineScope.launch { dismissState.reset() } }
        AlertDialog(
            onDismissRequest = reset,
            title = { Text(alertDialogTitle) },
            text = { Text(alertDialogMessage) },
            confirmButton = {
                TextButton(onClick = { reset(); onDismissed() }) { Text(buttonText) }
            },
            dismissButton = {
                TextButton(onClick = reset) { Text(stringResource(R.string.cancel)) }
            },
        )
    }
    SwipeToDismiss(
        state = dismissState,
        directions = setOf(DismissDirection.EndToStart),
        background = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(quarivioRed)
                    .padding(end = 16.dp),
                contentAlignment = Alignment.CenterEnd,
            ) {
                // The same text labels the dialog's confirm button, so the red strip and the
                // dialog match.
                Text(buttonText, fontWeight = FontWeight.SemiBold)
            }
        },
        dismissContent = { Box(Modifier.background(dark)) { content() } },
    )
}
