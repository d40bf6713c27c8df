/*
 * Serializable request body that identifies the playlist to delete by its id.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Playlist
import kotlinx.serialization.Serializable

@Serializable
class DeletePlaylistRequest(val id: Playlist.Id) {

  companion object
}
