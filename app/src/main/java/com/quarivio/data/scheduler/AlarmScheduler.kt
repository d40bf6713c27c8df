/*
 * Keeps one exact wake-up alarm in AlarmManager in line with the alarm settings, and plays the
 * chosen audio when it fires. Every change goes through updateAlarm, which launches on the shared
 * main-thread scope, builds the single broadcast PendingIntent for AlarmReceiver, and then either
 * sets it for the next alarm instant or cancels it. The next instant is computed in UTC from the
 * local alarm time, either as a one-shot or as the next selected weekday. When the alarm fires and
 * is still enabled, playAlarm plays the stored audio, then turns a one-shot alarm off or schedules
 * a repeating one again.
 */
package com.quarivio.data.scheduler

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.quarivio.domain.audio.QuarivioAudioService
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.other.Settings
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.scheduler.Scheduler
import com.soywiz.klock.DateTime
import com.soywiz.klock.DateFormat
import com.soywiz.klock.days
import com.soywiz.klock.plus
import io.github.aakira.napier.Napier
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

private val TAG = AlarmScheduler::class.simpleName

private const val ALARMS_ACTION = "com.quarivio.app.alarms_action"

@Singleton
class AlarmScheduler @Inject constructor(
    private val settings: Settings,
    private val audioRepository: AudioRepository,
    private val appContext: Context,
    private val eventBus: EventBus
) : Scheduler {

    /**
     * SupervisorJob keeps one failed launch from cancelling later ones, and Main.immediate runs
     * the work at once when the caller is already on the main thread.
     */
    private val schedulerScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate + CoroutineName("AlarmScheduler")
    )

    private val alarmManager: AlarmManager =
        appContext.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    init {
        // Schedule (or cancel) the alarm according to the current settings
        updateAlarm()
    }

    /**
     * DONT_KILL_APP keeps the running process alive while the receiver's enabled state changes.
     */
    private fun enableReceiver(enable: Boolean) {
        val receiver = ComponentName(appContext, AlarmReceiver::class.java)
        val pm = appContext.packageManager
        pm.setComponentEnabledSetting(
            receiver,
            if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            PackageManager.DONT_KILL_APP
        )
    }

    private suspend fun getAlarmTime(): DateTime? {
        // Convert local alarm time to UTC
        val utcOffset = -DateTime.nowLocal().offset.time
        val alarmTime = settings.getAlarmTime() + utcOffset
        val now = DateTime.now()
        val currentDate = now.date

        Napier.d(message = "Current date time: ${now.toString()}", tag = TAG)
        // Added as a time span: a UTC alarm time before midnight or past a day keeps its minutes
        val dateTime = currentDate.dateTimeDayStart + alarmTime.encoded
        Napier.d(message = "-- ${dateTime.utc}", tag = TAG)

        return if (!settings.isAlarmRepeated()) {
            // The UTC alarm time may fall on the UTC day before or after the current one, so
            // pick the earliest matching instant that has not passed yet
            var oneShotTime = dateTime
            // Example: with now at 10:00 UTC and dateTime at yesterday 23:00, the first loop does
            // nothing and the second moves it to today 23:00, the first such instant not before
            // now.
            while (oneShotTime - 1.days >= now) oneShotTime -= 1.days
            // alarm time already passed today, so it goes off the next day
            while (oneShotTime < now) oneShotTime += 1.days
            oneShotTime
        }
        else {
            // Calculate next day for alarm when should be repeated
            val alarmDays = settings.getAlarmDays()
            // Null makes scheduleAlarm cancel the alarm. With a non-empty set, the loop below ends
            // within eight steps.
            if (alarmDays.isEmpty()) return null
            var checkDate = currentDate
            var checkDay = checkDate.dayOfWeek
            // The loop skips unselected days and any instant at or before now, so an alarm due
            // exactly now moves to the next selected day.
            while (!alarmDays.contains(checkDay) || (checkDate + alarmTime) <= now) {
                checkDay = checkDay.next
                checkDate += 1.days
            }
            checkDate + alarmTime
        }
    }

    @SuppressLint("NewApi")
    private suspend fun scheduleAlarm(pendingIntent: PendingIntent) {
        // This returns without cancelling, so an alarm that is already set stays in place while
        // exact alarms are not permitted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            Napier.w(message = "Alarm scheduling is not allowed!", tag = TAG)
            return
        }

        var cancelAlarm = true
        // The receiver is enabled before the alarm is set, so it can receive the broadcast.
        if (settings.isAlarmEnabled().first()) {
            enableReceiver(true)
            val nextAlarmTime = getAlarmTime()
            if (nextAlarmTime != null) {
                Napier.d(message = "Set alarm at ${nextAlarmTime.toString(DateFormat.DEFAULT_FORMAT)}", tag = TAG)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Both calls replace any earlier alarm that uses the same PendingIntent.
                    alarmManager.setExactAndAllowWhileIdle(
                        AlarmManager.RTC_WAKEUP,
                        nextAlarmTime.unixMillisLong,
                        pendingIntent
                    )
                } else {
                    alarmManager.setExact(
                        AlarmManager.RTC_WAKEUP,
                        nextAlarmTime.unixMillisLong,
                        pendingIntent
                    )
                }
                cancelAlarm = false
            }
        }

        // This is reached when the alarm is disabled or no time could be computed.
        if (cancelAlarm) {
            alarmManager.cancel(pendingIntent)
        }
    }

    override fun updateAlarm() {
        schedulerScope.launch {
            val pendingIntent = createAlarmsIntent()
            scheduleAlarm(pendingIntent)
        }

    }

    @SuppressLint("NewApi")
    override fun canScheduleAlarm(): Boolean {
        // Before Android 12, exact alarms need no grant, so the result is always true there.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            alarmManager.canScheduleExactAlarms()
        else true
    }

    private fun createAlarmsIntent(): PendingIntent {
        val alarmIntent = Intent(appContext, AlarmReceiver::class.java).apply {
            action = ALARMS_ACTION
        }
        // Request code 0 with the same intent gives the same PendingIntent each time, so setting
        // or cancelling always acts on the one alarm.
        return PendingIntent.getBroadcast(
            appContext, 0, alarmIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    internal fun playAlarm() {
        Napier.d(message = "Play Alarm", tag = TAG)
        schedulerScope.launch {
            // Nothing plays if the alarm was turned off before it fired.
            if (!settings.isAlarmEnabled().first()) return@launch

            // With no stored audio id or no matching audio, nothing plays and no event is sent,
            // but the steps below still run.
            val alarmAudio = settings.getAlarmAudio()?.let {
                audioRepository.getAudio(it)
            }
            alarmAudio?.let {
                QuarivioAudioService.playAudio(appContext, it)
                eventBus.send(Event.AcAlarmContinuePlaying(it.id))
            }

            // A one-shot alarm is switched off after firing, and a repeating one is set again for
            // its next day.
            if (!settings.isAlarmRepeated()) {
                settings.setAlarmEnabled(false)
            } else {
                updateAlarm()
            }
        }
    }

    /**
     * If exact alarms are allowed, the alarm is rescheduled; otherwise the enabled setting is
     * turned off.
     */
    internal fun onAlarmPermissionChanged() {
        if (canScheduleAlarm())
            updateAlarm()
        else
            schedulerScope.launch {
                settings.setAlarmEnabled(false)
            }
    }

}
