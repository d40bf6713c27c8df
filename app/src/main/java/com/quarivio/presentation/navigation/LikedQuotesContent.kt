/*
 * Hosts the liked-quotes screen as a navigation destination, backed by the shared My Library
 * holder.
 */
package com.quarivio.presentation.navigation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.quarivio.presentation.features.library.quotes.LikedQuotes

internal class LikedQuotesContent(
    private val holder: Screen.MyLibrary.ViewModelsHolder,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedVisibilityScope,
        entry: NavBackStackEntry,
    ) {
        // Reports a "Liked Quotes" page view on the holder's event bus before drawing the screen;
        // no other content class here emits such an event.
        EmitPageView(
            holder.eventBus,
            "Liked Quotes",
        )
        LikedQuotes(
            viewModel = holder.likedQuotesViewModel,
        )
    }
}
