/*
 * Events for the video topic screen: a subscription toggle, a click on a video, a reload carrying
 * its force flag, and a wrapped base event.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class VideoTopicEvent : UiEvent {

    data object ChangeSubscribe : VideoTopicEvent()

    class OnClick(val video: Video) : VideoTopicEvent()

    class Reload(val force: Boolean) : VideoTopicEvent()

    class WrappedBaseEvent(val wrapped: BaseEvent) : VideoTopicEvent()
}
