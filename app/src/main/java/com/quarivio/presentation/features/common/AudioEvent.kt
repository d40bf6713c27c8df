/*
 * Sealed set of UI events for audio and playlist actions, where each subclass only holds the
 * arguments a handler needs and carries no behaviour. Most events target one Audio, while others
 * take a track list, a Playlist, a PlaylistInfo or a URL.
 */
package com.quarivio.presentation.features.common

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.model.PlaylistInfo

sealed class AudioEvent : UiEvent {
    internal class OnLikeClick(val audio: Audio) : AudioEvent()
    internal class DownloadAudio(val audio: Audio) : AudioEvent()
    internal class DeleteDownloaded(val audio: Audio) : AudioEvent()
    internal class ShareAudio(val audio: Audio) : AudioEvent()
    internal class OpenPlaylist(val id: Playlist.Id) : AudioEvent()
    internal class ShowCreator (val id: Creator.Id) : AudioEvent()
    /**
     * playlistId is nullable, so this event can be built without any playlist id.
     */
    internal class AddToPlaylist(
        val audio: Audio, val playlistId: Playlist.Id?,
    ) :
        AudioEvent()

    internal class AddPlaylistToQueue(val playlist: Playlist) : AudioEvent()
    internal class SharePlaylist(val playlist: Playlist) : AudioEvent()

    internal class CreatePlaylist(val audio: Audio, val name: String?) : AudioEvent()
    internal class AddToQueue(val audio: Audio) : AudioEvent()
    internal class DownloadTracks(val tracks: List<Audio>) : AudioEvent()
    internal class DeleteDownloadedTracks(val tracks: List<Audio>) : AudioEvent()
    internal class ShowAudioActions(val audio: Audio, val playlistId: Playlist.Id?) : AudioEvent()
    /**
     * Takes the same arguments as AudioDialogActions.confirmDelete(audio, confirm), so a dialog
     * answer can be passed on as an event.
     */
    internal class ConfirmDelete(val audio: Audio, val confirm: Boolean) : AudioEvent()
    internal class OpenSettings(val open: Boolean) : AudioEvent()
    internal class ShowPlaylists(val playlists: List<Playlist>) : AudioEvent()
    internal class RequestInfo(val info: PlaylistInfo, val force: Boolean) : AudioEvent()
    internal class ShowPlaylistActions(val playlist: PlaylistInfo) : AudioEvent()
    /**
     * Takes a plain List, while the matching AudioDialog.ConfirmDeleteTracks holds an
     * ImmutableList.
     */
    internal class ConfirmDeleteTracks(val tracks: List<Audio>, val confirm: Boolean) : AudioEvent()
    internal class OpenUrl(val url: String) : AudioEvent()
}
