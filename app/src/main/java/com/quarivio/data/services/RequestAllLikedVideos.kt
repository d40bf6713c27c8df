/*
 * Fetches every page of liked videos through the service's requestAllPages helper.
 */
package com.quarivio.data.services

internal suspend fun ProfileServiceImpl.requestAllLikedVideos() = requestAllPages {
    api.getLikedVideos(it)
}
