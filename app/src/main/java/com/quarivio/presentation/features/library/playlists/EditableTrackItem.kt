/*
 * Renders one track row of the editable playlist: it looks up the AudioInfo at the given index,
 * wraps the shared actions into play, show-actions, remove and touch callbacks, and passes them
 * with the reorder state and current edit mode to EditableTrackRow. The touch setter runs any
 * callback already pending in onTouch before it stores the new one.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

import com.quarivio.presentation.model.AudioInfo

import org.burnoutcrew.reorderable.ReorderableLazyListState

internal class EditableTrackItem(
    private val items: List<AudioInfo>,
    private val reorderState: ReorderableLazyListState,
    private val playlistState: CustomPlaylistState,
    private val actions: CustomPlaylistActions,
    private val onTouch: MutableState<(() -> Unit)?>,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        // An index outside the bounds of items throws.
        val info = items[index]
        val editMode = playlistState.editMode
        val onPlayAudio = remember(actions, info) { PlayAudioAction(actions, info) }
        val onShowActions = remember(actions, info) { ShowAudioActionsAction(actions, info) }
        val onRemove = RemoveTrackHandler(actions)
        val onTouchSetter = remember(onTouch) { TouchCallbackSetter(onTouch) }
        EditableTrackRow(
            state = reorderState,
            editMode = editMode,
            audioInfo = info,
            onClick = onPlayAudio,
            onAudioActionsClick = onShowActions,
            onRemove = onRemove,
            onTouch = onTouchSetter,
        )
    }
}
