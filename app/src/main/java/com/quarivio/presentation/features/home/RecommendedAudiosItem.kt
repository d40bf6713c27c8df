/*
 * Shows the recommended audio tracks from the home state as a lazy list item, passing audio clicks
 * to the held actions.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RecommendedAudiosItem(
    private val state: HomeState,
    private val actions: HomeActions
) {
    @Composable
    fun LazyItemScope.invoke() {
        RecommendedAudiosSection(
            tracks = state.recommendedAudios,
            onClickAudio = actions::clickOnAudio
        )
    }
}
