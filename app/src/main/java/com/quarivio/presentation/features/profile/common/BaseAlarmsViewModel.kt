/*
 * Shared view model for alarm settings screens. Public actions do no work directly: each wraps a
 * BaseAlarmsEvent in the subclass event type and sends it, and handleAlarmsEvent, protected for
 * subclasses to call, dispatches it by class. The four setting handlers write a new state through
 * copyState and then call updateAlarms, so updateAlarms sees the edited values; reloading is left
 * to the subclass.
 */
package com.quarivio.presentation.features.profile.common

import com.quarivio.domain.events.EventBus
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.navigation.NavigationRouter
import com.soywiz.klock.DayOfWeek
import com.soywiz.klock.Time

import kotlinx.coroutines.Dispatchers

abstract class BaseAlarmsViewModel<I: BaseAlarmsState<I>, E: UiEvent, D: UiDialog>(
    initialState: I,
    eventBus: EventBus,
    navigationRouter: NavigationRouter,
) : BaseViewModel<I, E, D, UiSheet>(
    initialState = initialState,
    eventBus = eventBus,
    navRouter = navigationRouter,
), BaseAlarmsActions {

    init {
        // Queues a non-forced reload through the same event path whenever the membership
        // subscription calls back, on the main dispatcher.
        subscribeMembership(Dispatchers.Main) {
            reload(false)
        }
    }

    override fun enableAlarms(enable: Boolean) {
        sendAlarmsEvent(BaseAlarmsEvent.EnableAlarms(enable))
    }

    override fun repeatAlarms(repeat: Boolean) {
        sendAlarmsEvent(BaseAlarmsEvent.RepeatAlarms(repeat))
    }

    override fun clickOnDay(day: DayOfWeek) {
        sendAlarmsEvent(BaseAlarmsEvent.ClickOnDay(day))
    }

    override fun changeTime(time: Time) {
        sendAlarmsEvent(BaseAlarmsEvent.ChangeTime(time))
    }

    override fun reload(force: Boolean) {
        sendAlarmsEvent(BaseAlarmsEvent.Reload(force))
    }

    /**
     * Maps a base alarm event into the screen's event type so it can go through sendEvent.
     */
    protected abstract fun wrapAlarmsEvent(event: BaseAlarmsEvent): E

    protected abstract suspend fun updateAlarms()

    abstract suspend fun handleReloadEvent(force: Boolean)

    /**
     * Hook called before the state change, so currentState still holds the previous enabled flag.
     */
    protected open fun onEnableAlarms(enable: Boolean) {

    }

    protected suspend fun handleAlarmsEvent(event: BaseAlarmsEvent) {
        when (event) {
            is BaseAlarmsEvent.EnableAlarms -> handleEnableAlarmsEvent(event.enable)
            is BaseAlarmsEvent.RepeatAlarms -> handleRepeatAlarmEvent(event.repeat)
            is BaseAlarmsEvent.ClickOnDay -> handleClickOnDayEvent(event.dayOfWeek)
            is BaseAlarmsEvent.ChangeTime -> handleChangeTimeEvent(event.time)
            is BaseAlarmsEvent.Reload -> handleReloadEvent(event.force)
        }
    }

    private suspend fun handleEnableAlarmsEvent(enable: Boolean) {
        onEnableAlarms(enable)
        setState(currentState.copyState(alarmsEnabled = enable))
        updateAlarms()
    }

    private suspend fun handleRepeatAlarmEvent(repeat: Boolean) {
        setState(currentState.copyState(repeatAlarms = repeat))
        updateAlarms()
    }

    private suspend fun handleClickOnDayEvent(dayOfWeek: DayOfWeek) {
        setState(currentState.run {
            // Toggles the day: with repeatDays {MONDAY}, clicking MONDAY yields an empty set and
            // clicking TUESDAY yields {MONDAY, TUESDAY}; the persistent set returns a new set each
            // time.
            copyState(repeatDays = if (repeatDays.contains(dayOfWeek)) {
                repeatDays.remove(dayOfWeek)
            } else {
                repeatDays.add(dayOfWeek)
            })
        })
        updateAlarms()
    }

    private suspend fun handleChangeTimeEvent(time: Time) {
        setState(currentState.copyState(alarmTime = time))
        updateAlarms()
    }

    /**
     * Public actions share this path, so each reaches the handlers only via the subclass's event
     * handling.
     */
    private fun sendAlarmsEvent(event: BaseAlarmsEvent) {
        sendEvent(wrapAlarmsEvent(event))
    }
}
