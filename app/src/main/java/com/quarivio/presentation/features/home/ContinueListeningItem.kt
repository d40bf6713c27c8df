/*
 * Renders the continue-listening section as a lazy list item, fed from the HomeState and
 * HomeActions captured at construction.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class ContinueListeningItem(
    private val state: HomeState,
    private val actions: HomeActions,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Taps on any partially played audio go to clickOnAudio.
        ContinueListeningSection(
            state.partiallyPlayedAudios,
            actions::clickOnAudio,
        )
    }
}
