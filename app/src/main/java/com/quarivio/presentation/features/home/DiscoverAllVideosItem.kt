/*
 * Shows the discover-all-videos section as a lazy list item, with its click handled by the held
 * actions.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

internal class DiscoverAllVideosItem(
    private val actions: HomeActions
) {
    @Composable
    fun LazyItemScope.invoke() {
        // Keyed on actions, so recomposition reuses the same callback until actions changes.
        val onClick = remember(actions) { actions::discoverAllVideos }
        DiscoverAllVideosSection(onClick = onClick)
    }
}
