/*
 * Immutable state for the reminders sheet: the alarm fields declared by BaseAlarmsState plus two
 * notification flags. Every change goes through copy, so shared alarm code can update busy or the
 * schedule through withBusy and copyState without knowing about the two extra flags.
 */
package com.quarivio.presentation.features.profile.reminders

import com.quarivio.presentation.features.profile.common.BaseAlarmsState
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentSetOf

/**
 * The reminder schedule plus the two notification switches of the reminders sheet.
 */
data class RemindersState(
    override val busy: Boolean,
    override val alarmsEnabled: Boolean,
    override val alarmTime: Time,
    override val repeatAlarms: Boolean?,
    override val repeatDays: PersistentSet<DayOfWeek>,
    val notifyNewContent: Boolean,
    val sendDailyQuote: Boolean,
) : BaseAlarmsState<RemindersState> {
    /**
     * Alarms start off at 9:00, with repeatAlarms null rather than false and an empty set of
     * repeat days.
     */
    companion object {
        /**
         * The same defaults handleReloadEvent uses when no reminders are saved.
         */
        val initial = RemindersState(
            busy = false,
            alarmsEnabled = false,
            alarmTime = Time(9),
            repeatAlarms = null,
            repeatDays = persistentSetOf(),
            notifyNewContent = true,
            sendDailyQuote = false,
        )
    }

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    /**
     * Replaces only the four schedule fields, so busy and both notification flags carry over
     * unchanged.
     */
    override fun copyState(
        alarmsEnabled: Boolean,
        repeatAlarms: Boolean?,
        repeatDays: PersistentSet<DayOfWeek>,
        alarmTime: Time
    ) = copy(
        alarmsEnabled = alarmsEnabled,
        repeatAlarms = repeatAlarms,
        repeatDays = repeatDays,
        alarmTime = alarmTime,
    )
}
