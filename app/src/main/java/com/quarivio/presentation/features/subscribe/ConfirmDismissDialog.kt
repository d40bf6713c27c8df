package com.quarivio.presentation.features.subscribe

import com.quarivio.presentation.common.UiDialog

/**
 * Asks to confirm that the special offer is dismissed.
 */
object ConfirmDismissDialog : UiDialog
