/*
 * Groups the callbacks an audio or playlist sheet can trigger behind one interface, so a sheet
 * receives a single handler. These cover sharing, liking, queueing, playlist editing and
 * downloads. Two extension functions unwrap a PlaylistInfo into its Audio items and pass them to
 * the bulk download or delete callbacks. A composable factory supplies an implementation in which
 * every method does nothing.
 */
package com.quarivio.presentation.features.common.sheets

import androidx.compose.runtime.Composable
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.model.PlaylistInfo

interface AudioActions {

    fun openUrl(url: String)

    fun onShareClick(audio: Audio)

    fun onSharePlaylistClick(playlist: Playlist)

    fun onShowOtherPlaylists(playlists: List<Playlist>)

    fun onShowCreator(id: Creator.Id)

    fun onLikeClick(audio: Audio)

    fun openPlaylist(playlist: Playlist)

    fun onAddToQueue(audio: Audio)

    /**
     * Callers may omit name, which leaves it null.
     */
    fun onCreateNewPlaylist(audio: Audio, name: String? = null)

    fun onAddPlaylistToQueue(playlist: Playlist)

    fun onSelect(audio: Audio, playlist: Playlist)

    /**
     * Callers that omit force pass true.
     */
    fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean = true)

    fun onDeleteDownloadedTracks(tracks: List<Audio>)

    fun onAddToPlaylist(audio: Audio)

    fun onDownloadTracks(tracks: List<Audio>)

    fun onDownloadAudio(audio: Audio)

    fun onHideSheet()

    fun deleteDownloaded(audio: Audio)
}

/**
 * Maps each track entry to its audio. When info.tracks is null, onDownloadTracks is still called,
 * with an empty list.
 */
fun AudioActions.downloadPlaylist(info: PlaylistInfo) {
    onDownloadTracks(tracks = info.tracks?.map { it.audio } ?: emptyList())
}

/**
 * Unwraps tracks the same way as downloadPlaylist, so a null track list reaches
 * onDeleteDownloadedTracks as an empty list.
 */
fun AudioActions.deleteDownloadedPlaylist(info: PlaylistInfo) {
    onDeleteDownloadedTracks(tracks = info.tracks?.map { it.audio } ?: emptyList())
}

/**
 * Overrides all 18 interface methods with empty bodies, and each call builds a new object.
 */
@Composable
fun mockAudioActions() = object : AudioActions {
    override fun onLikeClick(audio: Audio) {}
    override fun onShareClick(audio: Audio) {}
    override fun openPlaylist(playlist: Playlist) {}
    override fun openUrl(url: String) {}
    // Kotlin overrides cannot redeclare defaults, so force still defaults to true from the
    // interface.
    override fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean) {}
    override fun onAddToPlaylist(audio: Audio) {}
    override fun onSelect(audio: Audio, playlist: Playlist) {}
    override fun onAddToQueue(audio: Audio) {}
    override fun onSharePlaylistClick(playlist: Playlist) {}
    override fun onHideSheet() {}
    override fun onShowCreator(id: Creator.Id) {}
    override fun onAddPlaylistToQueue(playlist: Playlist) {}
    override fun onShowOtherPlaylists(playlists: List<Playlist>) {}
    // As with force, name keeps the interface default of null.
    override fun onCreateNewPlaylist(audio: Audio, name: String?) {}
    override fun onDownloadAudio(audio: Audio) {}
    override fun onDownloadTracks(tracks: List<Audio>) {}
    override fun onDeleteDownloadedTracks(tracks: List<Audio>) {}
    override fun deleteDownloaded(audio: Audio) {}
}
