package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Lazy list item for the commute section; needs only actions, so it takes no state.
 */
internal class CommuteItem(
    private val actions: HomeActions,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope) {
        // Keeps the same callback while the actions don't change
        CommuteSection(remember(actions) { actions::commute })
    }
}
