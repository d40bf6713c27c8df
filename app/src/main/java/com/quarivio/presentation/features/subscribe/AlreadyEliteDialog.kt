package com.quarivio.presentation.features.subscribe

import com.quarivio.presentation.common.UiDialog

/**
 * Shown when a plan is activated by a member who is already elite.
 */
object AlreadyEliteDialog : UiDialog
