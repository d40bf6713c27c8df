/*
 * Draws a drag-handle icon at the start of an editable track row; the detectReorder modifier ties
 * touches on the icon to the given reorderable list state, so dragging the handle moves the row.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorder

internal class EditableTrackRowDragIcon(
    private val state: ReorderableLazyListState
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // A null content description leaves the icon without a spoken label.
        Icon(imageVector = Icons.Default.DragHandle, contentDescription = null, modifier = Modifier.padding(start = 8.dp).detectReorder(state = state))
    }
}
