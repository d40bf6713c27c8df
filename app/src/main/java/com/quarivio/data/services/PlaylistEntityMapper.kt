/*
 * Converts a stored PlaylistEntity into a domain Playlist as a function value.
 */
package com.quarivio.data.services

import com.quarivio.data.room.PlaylistEntity
import com.quarivio.domain.model.Playlist

internal class PlaylistEntityMapper : (PlaylistEntity) -> Playlist {
    override fun invoke(entity: PlaylistEntity) = entity.toPlaylist()
}
