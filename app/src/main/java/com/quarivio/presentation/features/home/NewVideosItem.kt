/*
 * Renders the new videos section as a lazy list item that lists the state's videos.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class NewVideosItem(
    private val state: HomeState,
    private val actions: HomeActions,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Taps on a video are forwarded to clickOnNewVideo.
        NewVideosSection(
            state.videos,
            actions::clickOnNewVideo,
        )
    }
}
