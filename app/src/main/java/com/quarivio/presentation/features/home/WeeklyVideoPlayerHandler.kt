/*
 * Reacts to a video player state: once the player is hidden, it may show the weekly video paywall
 * and then cancels the scope it was given.
 */
package com.quarivio.presentation.features.home

import com.quarivio.presentation.features.mediaplayers.VideoPlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class WeeklyVideoPlayerHandler(private val viewModel: HomeViewModel) {
    fun handle(scope: CoroutineScope, state: VideoPlayerState) {
        if (!state.visible) {
            // The paywall appears only if the weekly video passed its 30-second mark before the
            // player was hidden.
            if (state.weeklyVideo30SecPlayed) {
                viewModel.subscribeViewModel.showWeeklyVideoPaywall()
            }

            // Cancels the whole scope passed in, whether or not the paywall was shown.
            scope.cancel()
        }
    }
}
