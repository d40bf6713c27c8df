/*
 * Actions the commute screen sends: start listening, change the commute minutes, rebuild the
 * playlist, or carry a wrapped base event.
 */
package com.quarivio.presentation.features.home.commute

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class CommuteEvent : UiEvent {
    class WrappedBaseEvent(val wrapped: BaseEvent) : CommuteEvent()
    data object StartListening : CommuteEvent()

    class ChangeCommuteTime(val minutes: Int) : CommuteEvent()

    data object Gamble : CommuteEvent()
}
