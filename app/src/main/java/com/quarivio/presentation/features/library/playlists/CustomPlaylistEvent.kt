/*
 * Sealed hierarchy of UI events for the custom playlist screen. Most subclasses carry the same
 * arguments as the matching action callback, while two wrap shared base and audio events so that
 * one event type can cover them all.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.common.AudioEvent
import com.quarivio.presentation.model.AudioInfo

sealed class CustomPlaylistEvent : UiEvent {
    class WrappedBaseEvent(val wrapped: BaseEvent) : CustomPlaylistEvent()
    class WrappedAudioEvent(val wrapped: AudioEvent) : CustomPlaylistEvent()

    class Play(val shuffled: Boolean) : CustomPlaylistEvent()
    class PlayAudio(val info: AudioInfo) : CustomPlaylistEvent()
    /**
     * Unlike the matching action callback, force has no default here.
     */
    class Reload(val force: Boolean) : CustomPlaylistEvent()
    class Remove(val audio: Audio) : CustomPlaylistEvent()
    class Reorder(val from: Int, val to: Int) : CustomPlaylistEvent()

    data object ToggleEditMode : CustomPlaylistEvent()


}
