/*
 * Events for the reminders feature as UiEvent cases, where each of the feature's own cases carries
 * one boolean flag.
 */
package com.quarivio.presentation.features.profile.reminders

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.profile.common.BaseAlarmsEvent

sealed class RemindersEvent : UiEvent {
    data object SetupCompleted : RemindersEvent()
    class FinishSetup(val save: Boolean) : RemindersEvent()

    class DailyQuote(val send: Boolean) : RemindersEvent()
    class NewContent(val notify: Boolean) : RemindersEvent()

    /**
     * The wrappers let a shared BaseEvent or BaseAlarmsEvent travel inside this sealed type.
     */
    class WrappedBaseEvent(val wrapped: BaseEvent) : RemindersEvent()
    class WrappedAlarmsEvent(val wrapped: BaseAlarmsEvent) : RemindersEvent()
}
