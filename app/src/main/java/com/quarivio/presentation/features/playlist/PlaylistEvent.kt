/*
 * Events the playlist screen handles: playlist-specific intents, plus wrappers that carry shared
 * audio and base events through this single sealed type.
 */
package com.quarivio.presentation.features.playlist

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.common.AudioEvent
import com.quarivio.presentation.model.AudioInfo

sealed class PlaylistEvent : UiEvent {
    class Play(val shuffled: Boolean) : PlaylistEvent()
    /**
     * One event covers both track lists; the flag separates plays from the recommended list and
     * plays from the playlist.
     */
    class PlayAudio(val info: AudioInfo, val fromRecommended: Boolean) : PlaylistEvent()
    class Reload(val force: Boolean) : PlaylistEvent()
    data object ToggleFollow : PlaylistEvent()
    data object ReverseSorting : PlaylistEvent()

    class WrappedAudioEvent(val wrapped: AudioEvent) : PlaylistEvent()
    class WrappedBaseEvent(val wrapped: BaseEvent) : PlaylistEvent()
}
