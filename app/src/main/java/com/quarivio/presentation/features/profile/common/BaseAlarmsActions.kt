/*
 * Commands an alarm settings screen can issue; the view model turns each one except back
 * navigation into a queued event.
 */
package com.quarivio.presentation.features.profile.common

import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time

interface BaseAlarmsActions {

    fun enableAlarms(enable: Boolean)

    fun repeatAlarms(repeat: Boolean)

    fun clickOnDay(day: DayOfWeek)

    fun changeTime(time: Time)

    fun reload(force: Boolean)

    fun popBackStack()
}
