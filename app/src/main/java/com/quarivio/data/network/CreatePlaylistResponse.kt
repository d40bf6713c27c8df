/*
 * Serializable response body that returns the identifier of a newly created playlist.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Playlist
import kotlinx.serialization.Serializable

@Serializable
class CreatePlaylistResponse(val id: Playlist.Id) {

  companion object
}
