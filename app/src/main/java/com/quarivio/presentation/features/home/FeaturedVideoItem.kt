/*
 * Renders the featured weekly video as a lazy list item, using its title and teaser URL from the
 * state and a remembered play callback.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class FeaturedVideoItem(
    private val state: HomeState,
    private val actions: HomeActions,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // With no weekly video, both the title and the URL become empty strings.
        FeaturedVideo(
            state.weeklyVideo?.title.orEmpty(),
            state.weeklyVideo?.teaserUrl.orEmpty(),
            // Keeps the same callback while the actions don't change
            remember(actions) { actions::playWeeklyVideo }
        )
    }
}
