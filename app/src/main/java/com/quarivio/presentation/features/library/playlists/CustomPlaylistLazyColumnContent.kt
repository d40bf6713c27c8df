/*
 * Builds the playlist list body for a lazy list: a header item first, then one item per track
 * keyed by a value built from that track, so rows keep their identity when the order changes. The
 * same state, actions, dirty value and touch holder reach the header and every row.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import org.burnoutcrew.reorderable.ReorderableLazyListState

internal class CustomPlaylistLazyColumnContent(
    private val state: CustomPlaylistState,
    private val actions: CustomPlaylistActions,
    private val dirty: Int,
    private val reorderState: ReorderableLazyListState,
    private val onTouch: MutableState<(() -> Unit)?>
) : (LazyListScope) -> Unit {
    override operator fun invoke(scope: LazyListScope) {
        scope.item {
            CustomPlaylistHeader(state = state, actions = actions, dirty = dirty)
        }
        // Read once so the count, the keys and the rows all use one list.
        val tracks = state.tracks
        val key: ((Int) -> Any)? = { index: Int ->
            CustomPlaylistTrackKey(tracks[index])
        }
        scope.items(count = tracks.size, key = key) { index: Int ->
            CustomPlaylistTrackItem(tracks = tracks, index = index, reorderState = reorderState, state = state, actions = actions, dirty = dirty, onTouch = onTouch)
        }
    }
}
