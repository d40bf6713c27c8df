/*
 * Hosts the main Library screen as a navigation destination, using the view model from the shared
 * My Library holder.
 */
package com.quarivio.presentation.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.quarivio.presentation.features.library.Library

internal class MyLibraryLibraryContent(
    private val holder: Screen.MyLibrary.ViewModelsHolder,
) {
    /**
     * Unlike its sibling content classes, this invoke takes an AnimatedContentScope.
     */
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        Library(
            viewModel = holder.libraryViewModel,
        )
    }
}
