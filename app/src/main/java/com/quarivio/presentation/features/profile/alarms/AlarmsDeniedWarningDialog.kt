/*
 * A stateless UiDialog singleton, so every reference is the same instance.
 */
package com.quarivio.presentation.features.profile.alarms

import com.quarivio.presentation.common.UiDialog

object AlarmsDeniedWarningDialog : UiDialog
