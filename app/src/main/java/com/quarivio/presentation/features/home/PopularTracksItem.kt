/*
 * Renders the popular tracks section as a lazy list item from the state's popular list.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class PopularTracksItem(
    private val state: HomeState,
    private val actions: HomeActions,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Taps use the same clickOnAudio handler as the played and partially played audios.
        PopularTracksSection(
            state.popular,
            actions::clickOnAudio,
        )
    }
}
