/*
 * Holds a composable that renders LibraryContent with no-op actions, so the screen can be shown
 * without a view model.
 */
package com.quarivio.presentation.features.library

import androidx.compose.runtime.Composable

object LibraryComposables {
    internal val libraryPreview = @Composable {
        LibraryContent(
            object : LibraryActions {
                override fun clickOn(action: Action) = Unit
                override fun showProfile() = Unit
            }
        )
    }
}
