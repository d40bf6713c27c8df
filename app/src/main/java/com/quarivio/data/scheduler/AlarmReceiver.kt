/*
 * Routes boot, exact-alarm permission changes and its own alarm action to AlarmScheduler, which it
 * injects on first delivery.
 */
package com.quarivio.data.scheduler

import android.app.AlarmManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.quarivio.presentation.appComponent

import javax.inject.Inject

class AlarmReceiver : BroadcastReceiver() {
    private var initialized = false

    @Inject
    internal lateinit var alarmScheduler: AlarmScheduler

    override fun onReceive(context: Context, intent: Intent) {
        // The flag skips a second injection if this receiver instance handles more broadcasts.
        if (!initialized) {
            context.appComponent.inject(this)
            initialized = true
        }

        // Any other action is ignored.
        when (intent.action) {
            Intent.ACTION_BOOT_COMPLETED -> alarmScheduler.updateAlarm()
            AlarmManager.ACTION_SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED -> alarmScheduler.onAlarmPermissionChanged()
            "com.quarivio.app.alarms_action" -> alarmScheduler.playAlarm()
        }
    }
}
