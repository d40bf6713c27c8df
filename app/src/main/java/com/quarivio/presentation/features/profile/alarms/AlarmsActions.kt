/*
 * Adds audio selection to the shared alarm actions the screen calls.
 */
package com.quarivio.presentation.features.profile.alarms

import com.quarivio.presentation.features.profile.common.BaseAlarmsActions

interface AlarmsActions : BaseAlarmsActions {
    fun selectAudio()
}
