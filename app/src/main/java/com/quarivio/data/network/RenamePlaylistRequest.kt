/*
 * Serializable request body that pairs a playlist id with its new name.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Playlist
import kotlinx.serialization.Serializable

@Serializable
class RenamePlaylistRequest(val id: Playlist.Id, val name: String)
