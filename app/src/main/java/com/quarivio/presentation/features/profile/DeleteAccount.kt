/*
 * Renders the delete-account screen in Jetpack Compose from two flows on DeleteAccountViewModel:
 * uiState drives the card (selected reasons and the busy overlay), and dialog decides whether the
 * confirmation dialog is shown. The same view model is passed as DeleteAccountActions and as
 * DeleteAccountDialogActions, so every click on the card and in the dialog goes back to it. The
 * red button calls deleteAccount, the confirmation dialog appears only while the dialog flow holds
 * DeleteAccountDialog.Delete, and its delete button calls confirmDelete. The previews pass no-op
 * action objects so the layout renders without a view model.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.quarivio.R
import com.quarivio.presentation.common.BusyMask
import com.quarivio.presentation.common.QuarivioCheckBoxButton
import com.quarivio.presentation.common.QuarivioGrayButton
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark2
import com.quarivio.presentation.theme.quarivioRed

import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentSetOf

@Composable
fun DeleteAccount(viewModel: DeleteAccountViewModel) {
    // Each flow is collected on its own, and an emission from either one recomposes this function.
    val state by viewModel.uiState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()

    // The view model itself serves as the action handler, so the content composable never touches
    // the flows directly.
    DeleteAccountContent(state, viewModel)

    Dialogs(dialog, viewModel)
}

@Composable
internal fun DeleteAccountContent(state: DeleteAccountState, actions: DeleteAccountActions) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Modifier order matters here: the first padding insets the card from the screen edges
        // before the background is drawn, fillMaxHeight then takes the remaining height, and the
        // second padding insets the content inside the rounded background.
        Column(
            modifier = Modifier
                .padding(top = 72.dp, bottom = 64.dp)
                .align(Alignment.Center)
                .background(dark2, RoundedCornerShape(30.dp, 30.dp, 20.dp, 20.dp))
                .fillMaxHeight()
                .widthIn(max = 360.dp)
                .padding(top = 40.dp, bottom = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = stringResource(R.string.we_are_sad_),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(
                text = stringResource(R.string.delete_account_text),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Light
            )
            Text(
                text = stringResource(R.string.delete_account_question),
                modifier = Modifier
                    .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // Only the set of reasons is passed down, so the checkboxes show whatever the view
            // model holds.
            ReasonButtons(reasons = state.reasons, actions::toggleReason)
            // The weighted spacer takes up all leftover height, which pins the two buttons to the
            // bottom of the card; it only works because the column fills the maximum height.
            Spacer(Modifier.weight(1f))
            Button(
                onClick = actions::deleteAccount,
                modifier = Modifier.size(280.dp, 50.dp),
                shape = RoundedCornerShape(15.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = quarivioRed, contentColor = Color.White),
                content = DeleteAccountComposables.deleteAccountLabel,
            )
            QuarivioGrayButton(
                onClick = actions::cancelDelete,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .size(280.dp, 50.dp),
                shape = RoundedCornerShape(15.dp),
                content = DeleteAccountComposables.cancelLabel,
            )
        }
        // The emoji is placed after the column in the Box, so it draws on top of the card,
        // starting 34dp (72 − 38) above the card's top edge and overlapping it.
        Text(
            text = "🥲",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 38.dp),
            fontSize = 50.sp
        )
        // BusyMask is the last child of the Box, so while busy is true it covers the card, the
        // buttons and the emoji.
        if (state.busy) BusyMask()
    }
}

/**
 * Lays out the four reasons as a 2×2 grid. Each checkbox's checked state comes from membership in
 * the set, and its callback ignores the new value and only toggles that reason, so the view
 * model's set stays the single source of truth. Each row is 280dp wide (2 × 136 + 8), matching the
 * action buttons below.
 */
@Composable
private fun ReasonButtons(reasons: ImmutableSet<Reason>, toggleReason: (Reason) -> Unit) {
    Row(
        modifier = Modifier.padding(top = 24.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        QuarivioCheckBoxButton(
            R.string.content,
            checked = reasons.contains(Reason.Content),
            modifier = Modifier.size(reasonBtnSize),
            onValueChanged = { toggleReason(Reason.Content) })
        QuarivioCheckBoxButton(
            R.string.navigation,
            checked = reasons.contains(Reason.Navigation),
            modifier = Modifier.size(reasonBtnSize),
            onValueChanged = { toggleReason(Reason.Navigation) })
    }
    Row(
        modifier = Modifier.padding(top = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top
    ) {
        QuarivioCheckBoxButton(
            R.string.features,
            checked = reasons.contains(Reason.Features),
            modifier = Modifier.size(reasonBtnSize),
            onValueChanged = { toggleReason(Reason.Features) })
        QuarivioCheckBoxButton(
            R.string.price,
            checked = reasons.contains(Reason.Price),
            modifier = Modifier.size(reasonBtnSize),
            onValueChanged = { toggleReason(Reason.Price) })
    }
}

@Composable
private fun Dialogs(dialog: DeleteAccountDialog?, actions: DeleteAccountDialogActions) {
    // Only DeleteAccountDialog.Delete shows anything; null or any other value renders no dialog.
    when (dialog) {
        DeleteAccountDialog.Delete -> ConfirmDeleteAccountDialog(actions)
        else -> {}
    }
}

@Composable
internal fun ConfirmDeleteAccountDialog(actions: DeleteAccountDialogActions) {
    // Dismissing by back press or an outside tap calls onHideDialog, the same handler as the
    // cancel button, so dismissing never confirms the deletion.
    Dialog(onDismissRequest = actions::onHideDialog) {
        Surface(
            shape = MaterialTheme.shapes.medium,
        ) {
            ConfirmDeleteAccountDialogContent(actions)
        }
    }
}

/**
 * Cancel only hides the dialog; the delete button confirms.
 */
@Composable
private fun ConfirmDeleteAccountDialogContent(actions: DeleteAccountDialogActions) {
    Column(Modifier.padding(24.dp)) {
        Text(stringResource(R.string.are_you_sure), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        Text(stringResource(R.string.delete_account_warning), Modifier.padding(top = 16.dp), fontSize = 14.sp)
        // align(Alignment.End) moves the button row to the dialog's right edge; cancel comes
        // first, so the destructive action sits rightmost.
        Row(Modifier.padding(top = 24.dp).align(Alignment.End)) {
            TextButton(onClick = actions::onHideDialog, content = DeleteAccountComposables.cancelUppercaseLabel)
            TextButton(onClick = actions::confirmDelete, content = DeleteAccountComposables.deleteAccountUppercaseLabel)
        }
    }
}

/**
 * A width of 136dp means two buttons plus the 8dp gap span 280dp, the same width as the delete and
 * cancel buttons.
 */
private val reasonBtnSize = DpSize(width = 136.dp, height = 50.dp)

@Preview
@Composable
private fun ConfirmDeleteAccountDialogPreview() {
    QuariVioTheme {
        ConfirmDeleteAccountDialog(
            actions = object : DeleteAccountDialogActions {
                override fun onHideDialog() {}
                override fun confirmDelete() {}
            }
        )
    }
}

/**
 * Features is preselected so the preview shows both the checked and the unchecked look of the
 * reason buttons.
 */
@Preview
@Composable
private fun DeleteAccountPreview() {
    QuariVioTheme {
        DeleteAccountContent(
            state = DeleteAccountState(busy = false, reasons = persistentSetOf(Reason.Features)),
            actions = object : DeleteAccountActions {
                override fun toggleReason(reason: Reason) {}
                override fun deleteAccount() {}
                override fun cancelDelete() {}
            }
        )
    }
}
