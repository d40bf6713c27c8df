/*
 * Bundles a playlist with display data; downloadedCount recounts tracks with a download status on
 * each read, giving 0 when tracks is null.
 */
package com.quarivio.presentation.model

import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Playlist
import kotlinx.collections.immutable.PersistentList

data class PlaylistInfo(
    val playlist: Playlist,
    val imageUrl: String?,
    val tracks: PersistentList<AudioInfo>?,
    val creator: Creator? = null
) {
    val tracksCount = playlist.tracksCount
    val downloadedCount
        get() = tracks?.count { it.downloadStatus != null } ?: 0
}
