/*
 * Callbacks for the reminders screen, adding daily-quote, new-content and setup-finishing hooks to
 * the shared alarm actions.
 */
package com.quarivio.presentation.features.profile.reminders

import com.quarivio.presentation.features.profile.common.BaseAlarmsActions

interface RemindersActions : BaseAlarmsActions {
    fun sendDailyQuote(send: Boolean)
    fun notifyOnNewContent(notify: Boolean)
    fun finishSetup(save: Boolean)
    fun onSetupCompleted()
}
