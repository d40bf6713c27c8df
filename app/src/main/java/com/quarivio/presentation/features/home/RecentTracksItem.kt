/*
 * Binds home state and actions to one lazy list item that invoke composes.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class RecentTracksItem(
    private val state: HomeState,
    private val actions: HomeActions
) {
    /**
     * As a LazyItemScope extension, invoke is callable only inside a lazy list item's content.
     */
    @Composable
    fun LazyItemScope.invoke() {
        // Renders state.latestTracks; selection shares clickOnAudio with the recommended audios.
        RecentTracksSection(
            tracks = state.latestTracks,
            onClickAudio = actions::clickOnAudio
        )
    }
}
