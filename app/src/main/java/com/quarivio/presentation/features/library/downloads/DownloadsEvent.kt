/*
 * Sealed set of UI events for the downloads screen, where shared audio and base events come in
 * wrapped in their own subclasses.
 */
package com.quarivio.presentation.features.library.downloads

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.common.AudioEvent

sealed class DownloadsEvent : UiEvent {
    /**
     * Asks to play this audio and passes the shuffle flag along with it.
     */
    class PlayAudio(
        val audio: Audio,
        val shuffled: Boolean,
    ) : DownloadsEvent()

    class WrappedAudioEvent(
        val wrapped: AudioEvent,
    ) : DownloadsEvent()

    class WrappedBaseEvent(
        val wrapped: BaseEvent,
    ) : DownloadsEvent()
}
