/*
 * Fills a lazy list with a header, then one row per playlist track, then recommended tracks when
 * any exist, then a bottom spacer.
 */
package com.quarivio.presentation.features.playlist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarivio.presentation.common.ItemRow
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.features.common.TrackRow

internal class PlaylistLazyColumnContent(
    private val playlist: PlaylistInfo?,
    private val state: PlaylistState,
    private val actions: PlaylistActions,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            PlaylistHeaderItem(actions, playlist, state)
        }
        // A null playlist or track list emits no track rows, but the header and spacer still
        // appear. Each audio id value must be unique, since list keys may not repeat.
        playlist?.tracks?.let { tracks ->
            lazyColumn.items(
                count = tracks.size,
                key = { tracks[it].audio.id.value },
            ) { index ->
                val track = tracks[index]
                ItemRow {
                    TrackRow(track, { actions.playAudio(track) }, { actions.showActions(track.audio) })
                }
            }
        }
        // An empty recommendation list adds no section.
        if (state.recommended.isNotEmpty()) {
            lazyColumn.recommendedTracks(
                state.recommended,
                actions::playRecommendedAudio,
                actions::showActions,
            )
        }
        // A trailing 16 dp gap, emitted in every case.
        lazyColumn.item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
