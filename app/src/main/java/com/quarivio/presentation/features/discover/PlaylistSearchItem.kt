/*
 * Renders one playlist search result in a lazy list: the entry at the index goes to a playlist
 * row, whose clicks report the playlist or open its actions.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.ItemRow
import com.quarivio.presentation.features.common.PlaylistRow
import com.quarivio.presentation.model.PlaylistInfo

@Composable
private fun LazyItemScope.PlaylistSearchItem(
    items: List<PlaylistInfo?>,
    index: Int,
    onRequestInfo: (PlaylistInfo) -> Unit,
    onPlaylistClick: (Playlist) -> Unit,
    onShowPlaylistActions: (PlaylistInfo) -> Unit
) {
    // A null entry at this index makes the cast throw, so callers must supply loaded items.
    val playlistInfo = items[index] as PlaylistInfo
    ItemRow {
        PlaylistRow(
            info = playlistInfo,
            onRequestInfo = onRequestInfo,
            onClick = { onPlaylistClick(playlistInfo.playlist) },
            onPlaylistActionsClick = { onShowPlaylistActions(playlistInfo) }
        )
    }
}
