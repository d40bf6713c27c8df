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
        // Both the offset and the index are observed, and collect
        // suspends until cancelled.
        snapshotFlow { lazyListState.firstVisibleItemScrollOffset to lazyListState.firstVisibleItemIndex }
            .collect { (off, index) ->
                shadowBg.value = off != 0 || index != 0
            }
    }
}
