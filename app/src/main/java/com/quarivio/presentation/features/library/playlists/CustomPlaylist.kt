/*
 * Draws a playlist screen whose tracks can be dragged into a new order, removed in edit mode and
 * reloaded by pulling down. CustomPlaylist collects the view model's state, dialog and sheet flows
 * and passes the state to CustomPlaylistContent, with ActionsSheet and Dialogs composed after it.
 * CustomPlaylistContent builds one lazy list state and shares it with the reorder state, the list
 * and the shadow effect, so drags, scrolls and refreshes all act on the same list. A remembered
 * callback holder is handed both to the list's tap detector and to the list content, which takes
 * it as rows' onTouch. EditableTrackRow keeps its own deleting flag, which swaps its edit icons
 * for removal content.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.features.common.TrackRow
import com.quarivio.presentation.features.common.dialogs.Dialogs
import com.quarivio.presentation.features.common.sheets.ActionsSheet
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.darkTransparent
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

@Composable
fun CustomPlaylist(viewModel: CustomPlaylistViewModel) {
    // Each collectAsState recomposes this function whenever its flow emits a new value.
    val uiState by viewModel.uiState.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    val sheet by viewModel.sheet.collectAsState()

    CustomPlaylistContent(
        state = uiState,
        actions = viewModel,
    )

    ActionsSheet(
        sheet = sheet,
        delegate = viewModel,
    )

    // The view model is passed here as well as to the content and sheet, so one object receives
    // every event from the screen.
    Dialogs(
        dialog,
        viewModel,
        viewModel
    )
}

/**
 * The id is already the view model's own, built from the same back stack entry.
 */
@Composable
fun CustomPlaylistScreen(viewModel: CustomPlaylistViewModel, playlistId: Playlist.Id) = CustomPlaylist(viewModel)

@Composable
internal fun CustomPlaylistContent(
    state: CustomPlaylistState,
    actions: CustomPlaylistActions
) {
    Surface(color = dark) {
        Box(modifier = Modifier.fillMaxSize()) {
            HipBackground()

            val lazyListState = rememberLazyListState()
            // Refreshing follows state.busy, so the indicator shows whenever the view model is
            // busy, whether or not a pull started it.
            val pullRefreshState = rememberPullRefreshState(
                refreshing = state.busy,
                onRefresh = { actions.reload() }
            )

            Box(
                modifier = Modifier.pullRefresh(pullRefreshState)
            ) {
                // Both list indices are lowered by one before reaching the actions, as if one list
                // item precedes the tracks; dragging list item 3 to list item 1 calls reorder(2,
                // 0).
                val reorderableLazyListState = rememberReorderableLazyListState(
                    listState = lazyListState,
                    onMove = { from, to -> actions.reorder(from.index - 1, to.index - 1) }
                )

                // Remembered so the holder survives recomposition; it starts empty and is shared
                // between the tap detector and the list content.
                val dragAction = remember { mutableStateOf<(() -> Unit)?>(null) }

                LazyColumn(
                    modifier = Modifier
                        .reorderable(reorderableLazyListState)
                        .fillMaxHeight()
                        .pointerInput(Unit) {
                            PlaylistTapDetector(dragAction).detect(this)
                        },
                    state = lazyListState,
                    content = CustomPlaylistLazyColumnContent(state, actions, 0, reorderableLazyListState, dragAction)
                )

                PullRefreshIndicator(
                    refreshing = state.busy,
                    state = pullRefreshState,
                    modifier = Modifier.align(Alignment.TopCenter)
                )
            }

            // Set by ShadowBgEffect and read only as the navigation bar's shadowBg flag.
            val scrollToTop = remember { mutableStateOf(false) }

            // Keyed on the remembered list state, so the effect starts once and restarts only if
            // that state object changes.
            LaunchedEffect(lazyListState) { ShadowBgEffect(lazyListState, scrollToTop)() }

            // Composed after the list inside the same Box and aligned to the top, so it is drawn
            // over the list.
            NavigationBar(
                title = state.title,
                shadowBg = scrollToTop.value,
                colorfulBtn = true,
                modifier = Modifier.align(Alignment.TopStart),
                actions = { CustomPlaylistEditButton(actions, state)() },
                onBack = actions::popBackStack
            )
        }
    }
}

/**
 * Builds a PlaylistTracksHeaderItem from the state and actions and draws its Content in this item
 * scope.
 */
@Composable
internal fun LazyItemScope.CustomPlaylistHeader(state: CustomPlaylistState, actions: CustomPlaylistActions, dirty: Int) =
    with(PlaylistTracksHeaderItem(state, actions)) { Content() }

/**
 * The audio id's plain value, so the list can save it and rows keep it while being moved.
 */
internal fun CustomPlaylistTrackKey(info: AudioInfo): Any = info.audio.id.value

/**
 * Forwards onTouch to EditableTrackItem together with the full track list and the index of the row
 * to draw.
 */
@Composable
internal fun LazyItemScope.CustomPlaylistTrackItem(
    tracks: List<AudioInfo>,
    index: Int,
    reorderState: ReorderableLazyListState,
    state: CustomPlaylistState,
    actions: CustomPlaylistActions,
    dirty: Int,
    onTouch: MutableState<(() -> Unit)?>,
) = with(EditableTrackItem(tracks, reorderState, state, actions, onTouch)) { Content(index) }

/**
 * A track row that, in edit mode, shows a remove icon and a drag handle around the track and
 * disables its clicks.
 */
@Composable
internal fun EditableTrackRow(
    state: ReorderableLazyListState,
    editMode: Boolean,
    audioInfo: AudioInfo,
    onClick: (() -> Unit),
    onAudioActionsClick: (() -> Unit),
    onRemove: (Audio) -> Unit,
    onTouch: ((() -> Unit) -> Unit)
) {
    // Whether the row currently shows its remove controls
    val deleting = remember { mutableStateOf(false) }

    // The key must equal the one the list uses for this track (the audio id's value) so the
    // reorder state can match the dragged row to its list item.
    ReorderableItem(state, key = audioInfo.audio.id.value) { isDraggable ->
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .then(
                    if (isDraggable) Modifier.background(color = darkTransparent)
                    else Modifier
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icons hide while deleting is true, so during removal only the removal content
            // stays beside the track.
            AnimatedVisibility(visible = editMode && deleting.value.not(),) {
                EditableTrackRowRemoveIcon(deleting)(this)
            }

            // Passing null in edit mode leaves the track and its actions untappable while rows are
            // being edited.
            TrackRow(
                audioInfo = audioInfo,
                modifier = Modifier.weight(weight = 1f, fill = true),
                onClick = if (editMode) null else onClick,
                onAudioActionsClick = if (editMode) null else onAudioActionsClick
            )

            AnimatedVisibility(visible = editMode && deleting.value.not(),) {
                EditableTrackRowDragIcon(state)(this)
            }

            // Shown only after the remove icon sets deleting; it receives onTouch and onRemove to
            // finish or cancel the removal.
            AnimatedVisibility(visible = deleting.value) {
                with(EditableTrackRowContent(deleting, onTouch, 0, onRemove, audioInfo)) { Content() }
            }
        }
    }
}

/**
 * Renders only an empty theme, with no playlist content.
 */
@Preview
@Composable
fun CustomPlaylistPreview() {
    QuariVioTheme { }
}
