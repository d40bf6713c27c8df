/*
 * Enumerates the quotes screen's dialogs; the only one is the permission-denied notice.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.runtime.Immutable
import com.quarivio.presentation.common.UiDialog

@Immutable
sealed class QuotesDialog : UiDialog {
    data object PermissionDenied : QuotesDialog()
}
