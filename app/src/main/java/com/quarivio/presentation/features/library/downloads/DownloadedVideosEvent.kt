/*
 * Events the downloaded-videos view model handles: a click carrying a list index, or a wrapped
 * base event.
 */
package com.quarivio.presentation.features.library.downloads

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class DownloadedVideosEvent : UiEvent {

    class Click(val index: Int) : DownloadedVideosEvent()

    class WrappedBaseEvent(val wrapped: BaseEvent) : DownloadedVideosEvent()
}
