/*
 * Draws the overlay controls for the video whose data the pager adapter currently holds, giving
 * the bottom controls its position, duration, download status and like state. Download, share and
 * like taps go to VideoPlayerActions with the data's index, so each action applies to the item on
 * screen.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.github.aakira.napier.Napier

/**
 * Pairs the adapter, as the source of what is shown, with the actions that user taps are sent to.
 */
internal class VideoPagerVisibleContent(
    private val adapter: VideoPagerAdapter,
    private val actions: VideoPlayerActions,
) {
    /**
     * Declared on AnimatedVisibilityScope, so it can only be called inside an animated visibility
     * block.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // remember keyed on actions keeps one hide callback reference until actions changes, so
        // TopControls does not get a new function each recomposition.
        Box(modifier = Modifier.fillMaxSize()) {
            // Nothing is drawn until the adapter has current data.
            adapter.currentData.value?.let { data ->
                TopControls(data.info.video, remember(actions) { actions::onHidePlayer })
                // Seeking targets media item 0 in milliseconds and does nothing when the player is
                // null.
                BottomControls(
                    position = data.position.value,
                    duration = data.duration.value,
                    status = data.info.downloadStatus,
                    likedByMe = data.info.video.likedByMe,
                    onSeekTo = { position ->
                        Napier.i("Seek to $position for \"${data.title}\"", tag = "VideoPlayer")
                        data.exoPlayer?.seekTo(0, position.inWholeMilliseconds)
                    },
                    onDownloadClick = { actions.onDownloadClick(data.index) },
                    onShareClick = { actions.shareVideo(data.index) },
                    onLikeClick = { actions.onLikeClick(data.index) }
                )
            }
        }
    }
}
