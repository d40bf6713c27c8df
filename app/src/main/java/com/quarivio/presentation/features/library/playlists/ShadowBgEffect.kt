package com.quarivio.presentation.features.library.playlists

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow

internal class ShadowBgEffect(
    private val lazyListState: LazyListState,
    private val shadowBg: MutableState<Boolean>
)  {
    // Shows the shadow whenever the list is scrolled away from the very top
    suspend operator fun invoke() {
        // Only the offset is observed; the index is read when the offset changes, and collect
        // suspends until cancelled.
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset }
            .collect { off ->
                shadowBg.value = off != 0 || lazyListState.firstVisibleItemIndex != 0
            }
    }
}
