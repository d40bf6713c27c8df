/*
 * Renders the featured videos section as a lazy list item from the state's featured video list.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class FeaturedVideosItem(
    private val state: HomeState,
    private val actions: HomeActions,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // A tap on a featured video goes to clickOnFeaturedVideo.
        FeaturedVideosSection(
            state.featuredVideos,
            actions::clickOnFeaturedVideo,
        )
    }
}
