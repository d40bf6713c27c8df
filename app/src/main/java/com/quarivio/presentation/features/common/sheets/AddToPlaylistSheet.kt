/*
 * Builds the body of a sheet for adding one audio to a playlist: a title, a button for a new
 * playlist, and a scrolling list of existing playlists. Every user action goes straight to the
 * AudioActions delegate, with the audio attached where the callback takes it, so the sheet keeps
 * no state of its own.
 */
package com.quarivio.presentation.features.common.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.features.common.PlaylistRow
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.theme.QuariVioTheme

import kotlinx.collections.immutable.ImmutableList

/**
 * Declared on ColumnScope so the button can use align(); it must be called inside a Column, such
 * as a sheet's content.
 */
@Composable
fun ColumnScope.AddToPlaylistSheet(
    audio: Audio,
    playlists: ImmutableList<PlaylistInfo>,
    delegate: AudioActions,
) {
    // The three-value padding sets start, top and end, leaving bottom at zero because the button
    // below adds its own padding.
    Text(
        modifier = Modifier.padding(16.dp, 16.dp, 16.dp),
        text = stringResource(R.string.add_to_playlist_title),
        fontSize = 22.sp,
        fontWeight = FontWeight.SemiBold,
    )
    // Padding comes before width, so the 280dp is the button's inner width and its total footprint
    // is 280 + 2 × 16 = 312dp. The null passed with the audio fills onCreateNewPlaylist's second
    // argument.
    QuarivioButton(
        false,
        modifier = Modifier
            .align(
                Alignment.CenterHorizontally,
            )
            .padding(16.dp)
            .width(280.dp),
        onClick = { delegate.onCreateNewPlaylist(audio, null) },
    ) {
        Text(
            text = stringResource(R.string.create_new_playlist),
        )
    }

    // The fixed height keeps the list's size the same however many playlists there are; an empty
    // list leaves blank space.
    LazyColumn(
        modifier = Modifier
            .height(340.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Rows are built by index with no key, so Compose tracks them by position. onSelect gets
        // the PlaylistInfo's inner playlist, not the whole info object.
        items(playlists.size) { index ->
            val data = playlists[index]
            // onRequestInfo forwards only the value PlaylistRow supplies, without the audio.
            PlaylistRow(
                info = data,
                onClick = {
                    delegate.onSelect(audio, data.playlist)
                },
                onRequestInfo = {
                    delegate.onRequestInfo(
                        it,
                    )
                },
            )
        }
    }
}

@Composable
private fun AddToPlaylistPreview() {
    QuariVioTheme {
    }
}
