package com.quarivio.presentation

import androidx.compose.runtime.MutableState

/**
 * Event handler for when a nav tab destination appears.
 * This notifies the main activity of the last route observed and whether the bottom bar should be
 * hidden for the new screen.
 */
internal fun NavTabOnAppearSecond(
    onHideBottomBar: (Boolean) -> Unit,
    lastRoute: MutableState<String>,
) = { route: String, hidden: Boolean ->
    navTabOnAppear(onHideBottomBar, lastRoute, route, hidden)
}
