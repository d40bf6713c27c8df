package com.quarivio.presentation.features.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quarivio.R
import kotlinx.collections.immutable.persistentSetOf

internal object ComposableSingletonsDeleteAccountKt {
  internal val lambda_1: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.delete_account),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
  }

  internal val lambda_2: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cancel),
        color = Color.LightGray,
        fontSize = 16.sp,
    )
  }

  /**
   * Uses the same cancel and delete_account strings as the first two lambdas, uppercased when
   * drawn instead of stored in capitals.
   */
  internal val lambda_3: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel).uppercase())
  }

  internal val lambda_4: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.delete_account).uppercase())
  }

  /**
   * Both dialog callbacks are empty, so confirming or dismissing neither deletes nor hides
   * anything.
   */
  internal val lambda_5: @Composable () -> Unit = {
    ConfirmDeleteAccountDialog(
        actions = object : DeleteAccountDialogActions {
          public override fun confirmDelete() {
          }
          public override fun onHideDialog() {
          }
        },
    )
  }

  /**
   * Renders the delete screen with the dialog hidden and only Reason.Navigation selected.
   * toggleReason and both buttons do nothing, so the selection stays fixed.
   */
  internal val lambda_6: @Composable () -> Unit = {
    DeleteAccountContent(
        state = DeleteAccountState(
            busy = false,
            reasons = persistentSetOf(Reason.Navigation),
        ),
        actions = object : DeleteAccountActions {
          public override fun cancelDelete() {
          }
          public override fun deleteAccount() {
          }
          public override fun toggleReason(reason: Reason) {
          }
        },
    )
  }
}
