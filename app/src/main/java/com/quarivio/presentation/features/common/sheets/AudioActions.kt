package com.quarivio.presentation.features.common.sheets

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.model.PlaylistInfo

/**
 * Callbacks the audio and playlist sheets forward user actions to.
 */
interface AudioActions {

    fun openUrl(url: String)

    fun onShareClick(audio: Audio)

    fun onSharePlaylistClick(playlist: Playlist)

    fun onShowOtherPlaylists(playlists: List<Playlist>)

    fun onShowCreator(id: Int)

    fun onLikeClick(audio: Audio)

    fun openPlaylist(playlist: Playlist)

    fun onAddToQueue(audio: Audio)

    fun onCreateNewPlaylist(audio: Audio, name: String? = null)

    fun onAddPlaylistToQueue(playlist: Playlist)

    fun onSelect(audio: Audio, playlist: Playlist)

    /**
     * force defaults to true, so callers that omit it always request a refresh.
     */
    fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean = true)

    fun onDeleteDownloadedTracks(tracks: List<Audio>)

    fun onAddToPlaylist(audio: Audio)

    fun onDownloadTracks(tracks: List<Audio>)

    fun onDownloadAudio(audio: Audio)

    fun onHideSheet()

    fun deleteDownloaded(audio: Audio)
}
