/*
 * Sealed set of UI events for the liked tracks screen, which has the same cases as the downloads
 * events plus a reload request.
 */
package com.quarivio.presentation.features.library.likes

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.common.AudioEvent

sealed class LikedAudiosEvent : UiEvent {
    class WrappedBaseEvent(
        val wrapped: BaseEvent,
    ) : LikedAudiosEvent()

    /**
     * The caller must always set force here, unlike the actions interface, where it defaults to
     * true.
     */
    class Reload(
        val force: Boolean,
    ) : LikedAudiosEvent()

    class PlayAudio(
        val audio: Audio,
        val shuffled: Boolean,
    ) : LikedAudiosEvent()

    class WrappedAudioEvent(
        val wrapped: AudioEvent,
    ) : LikedAudiosEvent()
}
