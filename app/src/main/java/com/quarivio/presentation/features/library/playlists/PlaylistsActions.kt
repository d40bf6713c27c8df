/*
 * Callbacks for user actions on playlists. When the flag is left out, reload defaults to a manual
 * call and onRequestInfo to a forced one.
 */
package com.quarivio.presentation.features.library.playlists

import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.model.PlaylistInfo

interface PlaylistsActions {
    fun open(playlist: Playlist)
    fun unfollowPlaylist(playlist: Playlist)
    fun deletePlaylist(playlist: Playlist)
    fun reload(manual: Boolean = true)
    fun popBackStack()
    fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean = true)
    fun showPlaylistActions(playlist: PlaylistInfo)
}
