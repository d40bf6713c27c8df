/*
 * Lists every chat-room event as a sealed UiEvent hierarchy, so a when over them can be
 * exhaustive. The objects carry no data, while the classes carry text, a lock flag, a video index
 * or a wrapped BaseEvent.
 */
package com.quarivio.presentation.features.coach

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class ChatRoomEvent : UiEvent {
    data object Initialize : ChatRoomEvent()
    data object LoadMoreMessages : ChatRoomEvent()
    data object ShowProfile : ChatRoomEvent()
    data object UnlockPepCoach : ChatRoomEvent()
    /**
     * These are plain classes, so two instances with equal fields are still not equal.
     */
    class SendMessage(val text: String) : ChatRoomEvent()
    class LockChat(val lock: Boolean) : ChatRoomEvent()
    data object OnClose : ChatRoomEvent()
    class WrappedBaseEvent(val wrapped: BaseEvent) : ChatRoomEvent()
    class ClickOnVideo(val index: Int) : ChatRoomEvent()
}
