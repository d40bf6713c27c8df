/*
 * Renders the played tracks section as a lazy list item from the state's played audios.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PlayedTracksItem(
    private val state: HomeState,
    private val actions: HomeActions,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Uses the same clickOnAudio handler as the other audio sections.
        PlayedTracksSection(
            state.playedAudios,
            actions::clickOnAudio,
        )
    }
}
