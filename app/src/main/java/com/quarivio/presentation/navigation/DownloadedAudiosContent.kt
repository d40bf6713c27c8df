/*
 * Hosts the downloaded-audios screen as a navigation destination, passing it the view model held
 * by the shared My Library holder.
 */
package com.quarivio.presentation.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.quarivio.presentation.features.library.downloads.DownloadedAudios

internal class DownloadedAudiosContent(
    private val holder: Screen.MyLibrary.ViewModelsHolder,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // The view model comes from the holder, not from the back stack entry.
        DownloadedAudios(
            viewModel = holder.downloadedAudiosViewModel,
        )
    }
}
