/*
 * Defines the closed set of discover-screen events, with shared base and audio events wrapped so
 * they travel through the same DiscoverEvent type.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.common.AudioEvent
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.VideoTopic

/**
 * Because the class is sealed, a when over DiscoverEvent can cover every subclass without an else
 * branch.
 */
sealed class DiscoverEvent : UiEvent {
    class WrappedBaseEvent(
        val wrapped: BaseEvent,
    ) : DiscoverEvent()

    class WrappedAudioEvent(
        val wrapped: AudioEvent,
    ) : DiscoverEvent()

    class ClickOnAudioTopic(val id: AudioTopic.Id) : DiscoverEvent()
    class AudioSubscribeChanged(val id: AudioTopic.Id) : DiscoverEvent()
    class ClickOnVideoTopic(val id: VideoTopic.Id) : DiscoverEvent()
    class VideoSubscribeChanged(val id: VideoTopic.Id) : DiscoverEvent()
    class OnSearchTextChanged(val text: String) : DiscoverEvent()
    class EnableSearchMode(val enable: Boolean) : DiscoverEvent()
    class ReloadTopics(val force: Boolean) : DiscoverEvent()
    class PerformSearch(val query: String) : DiscoverEvent()
    /**
     * The index is sent together with the track list it refers to, so both arrive in one event.
     */
    class PlayFromSearchResult(val tracks: List<AudioInfo>, val index: Int) : DiscoverEvent()
}
