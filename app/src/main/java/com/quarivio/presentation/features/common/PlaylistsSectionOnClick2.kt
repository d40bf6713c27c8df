/*
 * A no-argument click handler that hands the playlist inside its stored PlaylistInfo to the given
 * playlist callback.
 */
package com.quarivio.presentation.features.common

import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.model.PlaylistInfo

private class PlaylistsSectionOnClick2(
    private val onClick: (Playlist) -> Unit,
    private val item: PlaylistInfo
) : () -> Unit {
    override fun invoke() {
        onClick(item.playlist)
    }
}
