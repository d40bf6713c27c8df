/*
 * Keeps the delete-account screen's labels, a dialog preview and a screen preview as composable
 * lambdas in one object. Each label reads its text from string resources during composition. Two
 * labels upper-case their text, and all four are RowScope extensions for row-based slots. The
 * previews pass stub action objects whose methods do nothing, so they render but never react.
 */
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

internal object DeleteAccountComposables {
  internal val deleteAccountLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.delete_account),
        fontSize = 16.sp,
        fontWeight = FontWeight.SemiBold,
    )
  }

  internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(R.string.cancel),
        color = Color.LightGray,
        fontSize = 16.sp,
    )
  }

  /**
   * Upper-casing runs on the resolved resource string, so it applies to whatever translation is
   * loaded. Kotlin's String.uppercase uses the invariant locale, not the device locale.
   */
  internal val cancelUppercaseLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.cancel).uppercase())
  }

  internal val deleteAccountUppercaseLabel: @Composable RowScope.() -> Unit = {
    Text(text = stringResource(R.string.delete_account).uppercase())
  }

  internal val confirmDeleteAccountDialogPreview: @Composable () -> Unit = {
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
   * The state is fixed: busy is false and the reasons set holds only Reason.Navigation, so the
   * preview always shows that one reason in its set.
   */
  internal val deleteAccountPreview: @Composable () -> Unit = {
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
