/*
 * Events for the playlists feature, sent as UiEvent values. There is one class per playlist
 * action, plus two wrappers that carry shared audio and base events through the same sealed type.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.common.AudioEvent

sealed class PlaylistsEvent : UiEvent {
    class Open(val playlist: Playlist) : PlaylistsEvent()
    class UnfollowPlaylist(val playlist: Playlist) : PlaylistsEvent()
    class DeletePlaylist(val playlist: Playlist) : PlaylistsEvent()
    class Reload(val manual: Boolean) : PlaylistsEvent()
    /**
     * Wrapping lets a single exhaustive when over PlaylistsEvent also handle audio events.
     */
    class WrappedAudioEvent(val wrapped: AudioEvent) : PlaylistsEvent()
    class WrappedBaseEvent(val wrapped: BaseEvent) : PlaylistsEvent()
}
