package com.quarivio.presentation.features.playlist

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarivio.presentation.common.ItemRow
import com.quarivio.presentation.model.PlaylistInfo

internal class PlaylistLazyColumnContent(
    private val playlist: PlaylistInfo?,
    private val state: PlaylistState,
    private val actions: PlaylistActions,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            PlaylistHeaderItem(actions, playlist, state)
        }
        // When playlist or its tracks are null, no track rows are emitted, but the header and
        // trailing spacer still are.
        playlist?.tracks?.let { tracks ->
            lazyColumn.items(
                count = tracks.size,
                key = PlaylistTrackKey(tracks),
                contentType = PlaylistTrackContentType(tracks),
            ) { index ->
                val track = tracks[index]
                ItemRow {
                    PlaylistTrackRowContent(track, actions)
                }
            }
        }
        // The whole recommended section is skipped when the list is empty.
        if (state.recommended.isNotEmpty()) {
            lazyColumn.recommendedTracks(
                state.recommended,
                PlaylistRecommendedSelect(actions),
                PlaylistRecommendedActions(actions),
            )
        }
        // Always the last item, after any recommended tracks.
        lazyColumn.item {
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
