/*
 * Events carrying each alarm action's argument; the view model wraps them in its own event type
 * and later dispatches them by class.
 */
package com.quarivio.presentation.features.profile.common

import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time

sealed class BaseAlarmsEvent {

    class EnableAlarms(val enable: Boolean) : BaseAlarmsEvent()

    class RepeatAlarms(val repeat: Boolean) : BaseAlarmsEvent()

    class ClickOnDay(val dayOfWeek: DayOfWeek) : BaseAlarmsEvent()

    class ChangeTime(val time: Time) : BaseAlarmsEvent()

    class Reload(val force: Boolean) : BaseAlarmsEvent()
}
