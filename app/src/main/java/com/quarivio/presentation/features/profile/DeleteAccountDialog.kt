/*
 * Dialogs the delete-account screen can show; Delete is the only one.
 */
package com.quarivio.presentation.features.profile

import com.quarivio.presentation.common.UiDialog

sealed class DeleteAccountDialog : UiDialog {
    data object Delete : DeleteAccountDialog()
}
