/*
 * Shows an audio player over a Box. AudioPlayerPopup collects the player view model's UI state and
 * sheet flows and the subscription view model's state, then stacks a mini player above a full
 * player at the top-start corner. Both players take the same player view model. AudioPlayerBar is
 * separate: it shifts any content vertically by a fraction of a fixed height.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.quarivio.presentation.features.subscribe.SubscribeViewModel

@Composable
fun BoxScope.AudioPlayerPopup(
    viewModel: AudioPlayerViewModel,
    subscribeViewModel: SubscribeViewModel
) {
    val state by viewModel.uiState.collectAsState()
    val subscribeState by subscribeViewModel.uiState.collectAsState()
    val audio = state.audio
    val playbackInfo = state.playbackInfo
    val sheet by viewModel.sheet.collectAsState()
    // Both players leave composition together when no track is set, when there is no playback
    // info, or when the state is hidden.
    if (playbackInfo != null && audio != null && !state.hidden) {
        Column(
            modifier = Modifier.align(Alignment.TopStart),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            MiniAudioPlayer(audio, playbackInfo, viewModel)
            FullAudioPlayer(state, subscribeState, sheet, viewModel, subscribeViewModel)
        }
    }
}

@Composable
fun AudioPlayerBar(
    offsetPercent: Float,
    content: @Composable () -> Unit,
) {
    Box(
        // Shifts the content down by up to 56dp
        modifier = Modifier.offset {
            // The fraction is not clamped, so "up to 56dp" holds only for values from 0 to 1. For
            // example, 0.5 gives 28dp, converted to pixels for the current density.
            IntOffset(
                0,
                (56f * offsetPercent).dp.roundToPx()
            )
        },
        contentAlignment = Alignment.TopStart,
    ) {
        content()
    }
}
