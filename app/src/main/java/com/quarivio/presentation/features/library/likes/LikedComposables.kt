package com.quarivio.presentation.features.library.likes

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.features.common.SimpleNavigationBarTitle

/**
 * Holds the liked-tracks lambdas as single shared values, created once rather than on every
 * composition.
 */
object LikedAudiosComposables {
    // Title shown in the navigation bar of the liked tracks screen
    internal val likedAudiosTitle: @Composable BoxScope.() -> Unit = {
        SimpleNavigationBarTitle(stringResource(R.string.liked_audios), false, false)
    }

    // Liked tracks content with the initial state and no-op actions
    internal val likedAudiosPreview: @Composable () -> Unit = {
        LikedAudiosContent(
            LikedAudiosState.initial,
            object : LikedAudiosActions {
                // Every action is empty, so interaction changes nothing and only the initial state
                // is shown.
                override fun popBackStack() {
                }

                override fun reload(force: Boolean) {
                }

                override fun downloadOrDeleteAllTracks() {
                }

                override fun play(shuffled: Boolean) {
                }

                override fun playAudio(audio: Audio) {
                }

                override fun showAudioActions(audio: Audio) {
                }
            },
        )
    }
}

/**
 * Same pattern for liked videos: a shared title lambda and content with empty actions.
 */
object LikedVideosComposables {
    // Title shown in the navigation bar of the liked videos screen
    internal val likedVideosTitle: @Composable BoxScope.() -> Unit = {
        SimpleNavigationBarTitle(stringResource(R.string.liked_videos), false, false)
    }

    // Liked videos content with the initial state and no-op actions
    internal val likedVideosPreview: @Composable () -> Unit = {
        LikedVideosContent(
            LikedVideosState.getInitialState(),
            object : LikedVideosActions {
                // The index is ignored, so a click on any video does nothing.
                override fun clickOnVideo(index: Int) {
                }

                override fun popBackStack() {
                }
            },
        )
    }
}
