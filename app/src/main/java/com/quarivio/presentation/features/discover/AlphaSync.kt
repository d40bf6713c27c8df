package com.quarivio.presentation.features.discover

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow

private class AlphaSync(
    private val gridState: LazyGridState,
    private val alphaDelegate: MutableFloatState,
) {
    /**
     * Never returns on its own, because snapshotFlow does not complete; the call suspends until
     * its coroutine is cancelled.
     */
    suspend fun run() {
        // Only reads inside this block are observed, so a new emission needs the offset to change.
        // Offset 30 gives alpha 0.3; 50 gives 0.5, matching the far value.
        snapshotFlow { gridState.firstVisibleItemScrollOffset }
            .collect { offset ->
                val index = gridState.firstVisibleItemIndex
                // Alpha follows the scroll offset near the top of the grid and stays at 0.5 beyond it
                alpha = if (index <= 0 && offset <= 50) offset.toFloat() / 100 else 0.5f
            }
    }

    /**
     * Writes go into alphaDelegate, so composables reading that state recompose.
     */
    private var alpha by alphaDelegate
}
