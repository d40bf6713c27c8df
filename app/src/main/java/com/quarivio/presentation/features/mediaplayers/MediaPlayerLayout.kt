/*
 * Lays the app content under a swipeable popup that holds the audio player or, whenever video is
 * visible, the video player. Both view models' state drives a shared popup state: effects show or
 * hide the popup, and once it settles its value is written back as the audio mode or used to close
 * video. Back presses and leaving the video branch both hide the popup. Dialogs from the audio
 * view model are composed last.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import com.quarivio.presentation.common.BackHandler
import com.quarivio.presentation.common.PopupValue
import com.quarivio.presentation.common.SwipeablePopupLayout
import com.quarivio.presentation.common.expandProgress
import com.quarivio.presentation.common.miniPlayerHeight
import com.quarivio.presentation.common.rememberPopupState
import com.quarivio.presentation.features.common.dialogs.Dialogs
import com.quarivio.presentation.features.subscribe.SubscribeViewModel
import kotlinx.coroutines.launch

@Composable
fun MediaPlayerLayout(
    audioViewModel: AudioPlayerViewModel,
    videoViewModel: VideoPlayerViewModel,
    subscribeViewModel: SubscribeViewModel,
    bottomBarHidden: Boolean,
    bottomBar: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    val audioState by audioViewModel.uiState.collectAsState()
    val videoState by videoViewModel.uiState.collectAsState()
    val dialog by audioViewModel.dialog.collectAsState()
    val audio = audioState.audio

    // Video wins whenever it is visible, so audio state only drives the popup while no video
    // shows.
    val type = if (videoState.visible) {
        PlayerType.VideoPlayer
    } else {
        PlayerType.AudioPlayer
    }


    // The audio mode gives the starting value; later changes reach the popup through the effects
    // below.
    val popupState = rememberPopupState(
        value = if (audioState.mode == PlayerMode.Full) {
            PopupValue.Expanded
        } else {
            PopupValue.Collapsed
        }
    )

    val coroutineScope = rememberCoroutineScope()

    // Keyed on type, so onDispose runs on every switch of player as well as on leaving
    // composition. The captured old type is checked, so only leaving the video branch closes
    // video.
    DisposableEffect(type) {
        onDispose {
            if (type == PlayerType.VideoPlayer) {
                // Told here, not in the launch below: leaving composition cancels the scope before
                // its launches run.
                videoViewModel.onHidePlayer()
                coroutineScope.launch {
                    popupState.hide()
                }
            }
        }
    }

    // Back is taken only while a full-size player is open; in mini audio mode it falls through to
    // the rest of the app.
    if (type == PlayerType.VideoPlayer || audioState.mode == PlayerMode.Full) {
        BackHandler {
            coroutineScope.launch {
                popupState.hide()
            }
        }
    }

    when (type) {
        PlayerType.AudioPlayer -> {
            // Reruns when the mode or the track changes. Full mode with no audio hides the popup
            // rather than opening it empty.
            LaunchedEffect(audioState.mode, audio) {
                if (audioState.mode == PlayerMode.Full && audio != null) {
                    popupState.show()
                } else {
                    popupState.hide()
                }
            }
        }
        PlayerType.VideoPlayer -> {
            // The Unit key runs this once each time the video branch enters composition, not on
            // each recomposition.
            LaunchedEffect(Unit) {
                popupState.show()
            }
        }
        else -> {}
    }

    val currentValue = popupState.currentValue
    val animationRunning = popupState.isAnimationRunning

    // Sync the player mode with the popup once it has settled
    LaunchedEffect(currentValue, animationRunning) {
        // Reads the live state and does nothing mid-animation, so drag positions don't flip the
        // mode. For example, a swipe down ending Collapsed with no animation running calls
        // changeMode(Mini).
        if (!popupState.isAnimationRunning) {
            when (type) {
                PlayerType.AudioPlayer -> {
                    audioViewModel.changeMode(
                        if (popupState.currentValue == PopupValue.Expanded) PlayerMode.Full else PlayerMode.Mini
                    )


                }
                PlayerType.VideoPlayer -> {
                    // Video has no mini form here: collapsing it closes the player.
                    if (popupState.currentValue == PopupValue.Collapsed) {
                        videoViewModel.onHidePlayer()
                    }
                }
                else -> {}
            }
        }
    }

    Scaffold(
        bottomBar = {
            AudioPlayerBar(
                offsetPercent = popupState.progress.expandProgress,
                content = bottomBar,
            )
        },
        content = {
            val values = if (type == PlayerType.AudioPlayer) {
                // Only the audio layout is shifted by miniPlayerHeight. Video uses no padding.
                // PaddingValues rejects a negative side, so the negative top is given by override.
                object : PaddingValues by PaddingValues(bottom = miniPlayerHeight) {
                    override fun calculateTopPadding() = -miniPlayerHeight
                }
            } else {
                PaddingValues()
            }
            SwipeablePopupLayout(
                state = popupState,
                popupPadding = values,
                popup = {
                    if (!bottomBarHidden) {
                        if (type == PlayerType.AudioPlayer) {
                            AudioPlayerPopup(audioViewModel, subscribeViewModel)
                        } else {
                            VideoPlayerPopup(videoViewModel)
                        }
                    }
                },
                content = content,
            )
        }
    )

    // Dialog state comes only from the audio view model, which is passed in both remaining
    // argument slots.
    Dialogs(dialog, audioViewModel, audioViewModel)


}
