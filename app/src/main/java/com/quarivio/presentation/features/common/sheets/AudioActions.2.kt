package com.quarivio.presentation.features.common.sheets

import androidx.compose.runtime.Composable
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.model.PlaylistInfo

/**
 * Callbacks the audio and playlist action sheets raise; each implementation decides what a tap
 * actually does.
 */
interface AudioActions {
    fun onLikeClick(audio: Audio)
    fun onShareClick(audio: Audio)
    fun openPlaylist(playlist: Playlist)
    fun openUrl(url: String)
    fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean = false)
    fun onAddToPlaylist(audio: Audio)
    fun onSelect(audio: Audio, playlist: Playlist)
    fun onAddToQueue(audio: Audio)
    fun onSharePlaylistClick(playlist: Playlist)
    fun onHideSheet()
    fun onShowCreator(id: Int)
    fun onAddPlaylistToQueue(playlist: Playlist)
    fun onShowOtherPlaylists(playlists: List<Playlist>)
    fun onCreateNewPlaylist(audio: Audio, name: String?)
    fun onDownloadAudio(audio: Audio)
    fun onDownloadTracks(tracks: List<Audio>)
    fun onDeleteDownloadedTracks(tracks: List<Audio>)
    fun deleteDownloaded(audio: Audio)
}

/**
 * A playlist whose tracks are null is sent as an empty list, so onDownloadTracks must accept an
 * empty list.
 */
fun AudioActions.downloadPlaylist(info: PlaylistInfo) {
    onDownloadTracks(tracks = info.tracks?.map { it.audio } ?: emptyList())
}

/**
 * Same null-to-empty rule as downloadPlaylist, so onDeleteDownloadedTracks can also receive an
 * empty list.
 */
fun AudioActions.deleteDownloadedPlaylist(info: PlaylistInfo) {
    onDeleteDownloadedTracks(tracks = info.tracks?.map { it.audio } ?: emptyList())
}

@Composable
fun mockAudioActions() = object : AudioActions {
    override fun onLikeClick(audio: Audio) {}
    override fun onShareClick(audio: Audio) {}
    override fun openPlaylist(playlist: Playlist) {}
    override fun openUrl(url: String) {}
    // Kotlin overrides cannot redeclare defaults, so force still defaults to false from the
    // interface.
    override fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean) {}
    override fun onAddToPlaylist(audio: Audio) {}
    override fun onSelect(audio: Audio, playlist: Playlist) {}
    override fun onAddToQueue(audio: Audio) {}
    override fun onSharePlaylistClick(playlist: Playlist) {}
    override fun onHideSheet() {}
    override fun onShowCreator(id: Int) {}
    override fun onAddPlaylistToQueue(playlist: Playlist) {}
    override fun onShowOtherPlaylists(playlists: List<Playlist>) {}
    override fun onCreateNewPlaylist(audio: Audio, name: String?) {}
    override fun onDownloadAudio(audio: Audio) {}
    override fun onDownloadTracks(tracks: List<Audio>) {}
    override fun onDeleteDownloadedTracks(tracks: List<Audio>) {}
    override fun deleteDownloaded(audio: Audio) {}
}
