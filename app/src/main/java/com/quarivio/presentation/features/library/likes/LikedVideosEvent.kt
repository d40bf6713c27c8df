/*
 * Events for the liked-videos screen: a wrapped base event, a reload request, and a click carrying
 * a video index.
 */
package com.quarivio.presentation.features.library.likes

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class LikedVideosEvent : UiEvent {
    class WrappedBaseEvent(val wrapped: BaseEvent) : LikedVideosEvent()
    data object Reload : LikedVideosEvent()
    class ClickOnVideo(val index: Int) : LikedVideosEvent()
}
