/*
 * Serializable request body that carries only the name for a new playlist.
 */
package com.quarivio.data.network

import kotlinx.serialization.Serializable

@Serializable
class CreatePlaylistRequest(val name: String) {

  companion object
}
