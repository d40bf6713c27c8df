/*
 * Declares a check for whether an alarm can be scheduled, and an alarm update.
 */
package com.quarivio.domain.scheduler

interface Scheduler {
    fun canScheduleAlarm(): Boolean

    fun updateAlarm()
}
