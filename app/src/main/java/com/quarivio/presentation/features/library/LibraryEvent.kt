/*
 * Events the library view model handles: opening the profile, an entry click, or a wrapped shared
 * base event.
 */
package com.quarivio.presentation.features.library

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class LibraryEvent : UiEvent {
    data object ShowProfile : LibraryEvent()
    class PerformAction(val action: Action) : LibraryEvent()
    class WrappedBaseEvent(val wrapped: BaseEvent) : LibraryEvent()
}
