/*
 * Defines every event the rooms screen handles. Base events arrive wrapped, and the events that
 * carry an index refer to a position in the room list.
 */
package com.quarivio.presentation.features.coach

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class RoomsEvent : UiEvent {
    /**
     * Wraps a BaseEvent so that shared events travel through the same RoomsEvent stream.
     */
    class WrappedBaseEvent(val wrapped: BaseEvent) : RoomsEvent()
    data object OnShow : RoomsEvent()
    data object Reload : RoomsEvent()
    data object OnAddClick : RoomsEvent()
    data object OnCloseAddCoach : RoomsEvent()
    data object OnCloseAnnouncement : RoomsEvent()
    class OpenRoom(val index: Int) : RoomsEvent()
    class OnClick(val index: Int) : RoomsEvent()
    data object Discover : RoomsEvent()
    data object AddCoach : RoomsEvent()
    class DeleteRoom(val index: Int) : RoomsEvent()
}
