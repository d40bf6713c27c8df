package com.quarivio.presentation.features.library

import androidx.compose.runtime.Composable

object ComposableSingletons {
    /**
     * Renders LibraryContent with no-op actions, so its clicks do nothing.
     */
    internal val lambda_1 = @Composable {
        LibraryContent(
            object : LibraryActions {
                override fun clickOn(action: Action) = Unit
                override fun showProfile() = Unit
            }
        )
    }
}
