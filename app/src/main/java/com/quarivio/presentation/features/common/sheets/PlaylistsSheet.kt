/*
 * Renders a fixed-height scrolling list of playlists, one PlaylistRow per entry, forwarding info
 * requests and clicks to the given AudioActions and separating consecutive rows with dividers.
 */
package com.quarivio.presentation.features.common.sheets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quarivio.presentation.features.common.PlaylistRow
import com.quarivio.presentation.model.PlaylistInfo

import kotlinx.collections.immutable.ImmutableList

@Composable
fun PlaylistsSheet(playlists: ImmutableList<PlaylistInfo>, audioActions: AudioActions) {
    // The fixed 368dp height makes long lists scroll inside the sheet instead of growing it.
    LazyColumn(modifier = Modifier
        .fillMaxWidth()
        .height(368.dp)
        .padding(top = 16.dp)
    ) {
        // The index serves only to spot the last row; an empty list shows nothing.
        itemsIndexed(playlists) { index, playlistInfo ->
            PlaylistRow(
                info = playlistInfo,
                onRequestInfo = audioActions::onRequestInfo,
                onClick = {
                    audioActions.openPlaylist(playlistInfo.playlist)
                }
            )
            // No divider after the last row
            if (index != playlists.lastIndex) {
                // With three playlists, dividers follow indices 0 and 1 only.
                Divider(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, bottom = 8.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}
