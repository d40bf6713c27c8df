/*
 * Draws the coach tab: a pull-to-refresh list of the user's chat rooms and the dialog that
 * confirms deleting one. CoachScreen collects the rooms view model's state and sheet flows and the
 * audio player state. It mirrors the sheet into the shared action sheet controller and hands
 * everything to RoomsContent. RoomsContent calls onShow once, renders a header and the items added
 * by RoomsLazyListContent, and adds a bottom gap while the mini player is visible. ChatRoomRow
 * opens a room on tap and sends a long press through DeleteRoomDialog, whose answer decides
 * whether onDelete runs.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.common.LocalActionSheetController
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.common.miniPlayerHeight
import com.quarivio.presentation.features.mediaplayers.AudioPlayerState
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.model.ChatRoomInfo
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.coachSheetBackground
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.whiteTransparent50

/**
 * The Coach tab: the user's chat rooms. The add-coach sheet is shown here; the announcement sheet
 * is shown by PepCoachAnnouncement.
 */
@Composable
fun CoachScreen(viewModel: RoomsViewModel, audioPlayerViewModel: AudioPlayerViewModel) {
    val state by viewModel.uiState.collectAsState()
    val sheet by viewModel.sheet.collectAsState()
    val playerState by audioPlayerViewModel.uiState.collectAsState()
    val controller = LocalActionSheetController.current

    // Keyed on the sheet value, so the effect reruns whenever a different sheet is emitted.
    // AddCoach expands the controller with a provider bound to this view model, and null collapses
    // it. Any other sheet leaves the controller as it is.
    LaunchedEffect(sheet) {
        // The delegated value is copied into a local so the smart cast to RoomsSheet.AddCoach
        // holds inside its branch.
        when (val shown = sheet) {
            is RoomsSheet.AddCoach -> controller.expand(RoomsSheetProvider(shown, viewModel))
            null -> controller.collapse()
            else -> Unit
        }
    }

    // The view model itself serves as RoomsActions, so taps, deletes and refreshes go back to it
    // as events.
    RoomsContent(state, playerState, viewModel)
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun RoomsContent(
    state: RoomsState,
    playerState: AudioPlayerState,
    actions: RoomsActions,
) {
    // Keyed on Unit, so onShow fires when this content enters composition rather than on each
    // recomposition.
    LaunchedEffect(Unit) { actions.onShow() }

    Surface(color = dark) {
        // The bottom padding keeps the list and the refresh indicator above the bottom bar.
        Box(
            Modifier
                .fillMaxSize()
                .padding(bottom = bottomBarHeight)
        ) {
            HipBackground()
            // The spinner follows state.busy, and a pull calls reload, which leads the view model
            // to set busy until loading ends.
            val refreshState = rememberPullRefreshState(state.busy, actions::reload)
            Box(Modifier.pullRefresh(refreshState)) {
                LazyColumn(Modifier.fillMaxSize().systemBarsPadding()) {
                    item {
                        Text(
                            text = stringResource(R.string.pep_coach),
                            modifier = Modifier.padding(start = 16.dp, top = 24.dp, bottom = 16.dp),
                            color = Color.White,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                    // RoomsLazyListContent returns a function that is applied to this list scope,
                    // so its items come after the header in the same list.
                    RoomsLazyListContent(state, actions)(this)
                    // Keeps the last row clear of the mini player.
                    if (playerState.isVisible) {
                        item(content = RoomsComposables.miniPlayerGapItem)
                    }
                }
                // Declared after the list in the same box, so it draws over the list at the top
                // centre.
                PullRefreshIndicator(state.busy, refreshState, Modifier.align(Alignment.TopCenter))
            }
        }
    }
}

/**
 * A tap opens the room; a long press asks to delete it and calls onDelete on yes.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun ChatRoomRow(
    room: ChatRoomInfo,
    onDelete: () -> Unit,
    onClick: () -> Unit,
) {
    // Remembered per row, so each row has its own flag and only the long-pressed row opens a
    // dialog.
    var confirmDelete by remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = onClick, onLongClick = { confirmDelete = true })
            .padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AsyncImage(
            model = room.persona.thumbnailUrl,
            contentDescription = null,
            modifier = Modifier.size(56.dp).clip(CircleShape),
            contentScale = ContentScale.Crop,
        )
        // weight(1f) gives the text column the remaining width and keeps the unread badge at the
        // row's end.
        Column(Modifier.weight(1f).padding(start = 12.dp)) {
            Text(
                text = room.persona.title,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
            )
            // A null last message shows the no-conversation placeholder instead.
            Text(
                text = room.chatRoom.lastMessageText ?: stringResource(R.string.no_conversation_yet),
                color = whiteTransparent50,
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // The badge shows only for a count above zero, so zero unread hides it.
        if (room.chatRoom.unreadCount > 0) {
            Text(
                text = room.chatRoom.unreadCount.toString(),
                modifier = Modifier
                    .background(QuarivioTheme.horizontalGradientBrush, CircleShape)
                    .padding(horizontal = 8.dp, vertical = 2.dp),
                color = Color.Black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
    if (confirmDelete) {
        // The flag is cleared before onDelete runs, so the dialog closes on either answer.
        DeleteRoomDialog { yes ->
            confirmDelete = false
            if (yes) onDelete()
        }
    }
}

@Composable
internal fun AddFavoriteQuarivioButton(onClick: () -> Unit) {
    // The image acts as the button, and its content description gives the tap target a spoken
    // label.
    Box(Modifier.fillMaxWidth().padding(vertical = 16.dp), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.add_coach_button),
            contentDescription = stringResource(R.string.add_to_coach_list),
            modifier = Modifier.clickableWithoutRipple(onClick),
        )
    }
}

/**
 * Asks before a room is deleted; onClose gets true for yes and false for no or a dismiss.
 */
@Composable
internal fun DeleteRoomDialog(onClose: (Boolean) -> Unit) {
    // Both button labels are stored lambdas from RoomsComposables: the gradient yes-delete label
    // and the white cancel label.
    AlertDialog(
        onDismissRequest = { onClose(false) },
        text = {
            Text(
                text = stringResource(R.string.delete_chat_room_question),
                color = Color.White,
                fontSize = 16.sp,
            )
        },
        confirmButton = {
            TextButton(onClick = { onClose(true) }, content = RoomsComposables.yesDeleteLabel)
        },
        dismissButton = {
            TextButton(onClick = { onClose(false) }, content = RoomsComposables.noCancelLabel)
        },
        backgroundColor = coachSheetBackground,
    )
}
