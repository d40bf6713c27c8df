/*
 * Fetches followed playlists straight from the API, without caching or the apiCall wrapper.
 */
package com.quarivio.data.services

import com.quarivio.domain.model.Playlist

class FollowedPlaylistsRequest(private val impl: ProfileServiceImpl) {
    suspend operator fun invoke(): List <Playlist> {
        return impl.api.getFollowedPlaylists()
    }
}
