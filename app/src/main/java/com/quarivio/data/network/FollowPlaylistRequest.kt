/*
 * Serializable request body pairing a playlist id, sent as playlist_id, with a Boolean sent under
 * its own name, follow.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Playlist
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FollowPlaylistRequest(
    @SerialName("playlist_id")
    val playlistId: Playlist.Id,
    val follow: Boolean
)
