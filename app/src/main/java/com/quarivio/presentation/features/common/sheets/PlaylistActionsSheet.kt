/*
 * Builds the content of an action sheet for one playlist: a header row, a divider, share and
 * add-to-queue actions, a download action that depends on how many tracks are already downloaded,
 * and bottom spacing. Each tap is passed straight to the matching AudioActions callback, so the
 * sheet holds no state of its own. A preview renders it with mock actions.
 */
package com.quarivio.presentation.features.common.sheets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quarivio.R
import com.quarivio.presentation.common.forPreview
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.features.common.PlaylistRow
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark2

/**
 * The children are emitted into the caller's layout scope with no wrapping Column, so the caller's
 * container decides how they are arranged.
 */
@Composable
fun PlaylistActionsSheet(
    playlistInfo: PlaylistInfo,
    actions: AudioActions
) {
    PlaylistRow(
        info = playlistInfo,
        modifier = Modifier.padding(top = 16.dp, bottom = 16.dp),
        onRequestInfo = actions::onRequestInfo
    )
    Divider(modifier = Modifier.fillMaxWidth(), color = dark2)
    // Share and queue actions pass the domain Playlist, while the download actions below pass the
    // whole PlaylistInfo.
    Action(
        title = stringResource(R.string.share),
        icon = R.drawable.ic_action_share,
        onClick = {
            actions.onSharePlaylistClick(playlistInfo.playlist)
        }
    )
    Action(
        title = stringResource(R.string.add_to_queue),
        icon = R.drawable.ic_action_share,
        onClick = {
            actions.onAddPlaylistToQueue(playlistInfo.playlist)
        }
    )

    val downloadedCount = playlistInfo.downloadedCount
    // With a positive count, for example 3, the row shows the count-formatted label and a tap
    // deletes the downloads; with 0 or less it offers a download.
    if (downloadedCount > 0)
        Action(
            title = stringResource(R.string.downloaded_count, downloadedCount),
            icon = R.drawable.ic_offline_on,
            onClick = {
                actions.deleteDownloadedPlaylist(playlistInfo)
            }
        )
    else
        Action(
            title = stringResource(R.string.download),
            icon = R.drawable.ic_action_share,
            onClick = {
                actions.downloadPlaylist(playlistInfo)
            }
        )

    // Leaves 32dp of empty space below the last action.
    Spacer(modifier = Modifier.height(32.dp))
}

@Preview
@Composable
private fun PlaylistActionsSheetPreview() {
    QuariVioTheme {
        PlaylistActionsSheet(
            playlistInfo = PlaylistInfo(
                playlist = Playlist.forPreview(123),
                imageUrl = null,
                tracks = null
            ),
            actions = mockAudioActions()
        )
    }
}
