package com.quarivio.presentation

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.navigation.ScreenWithOptions
import kotlinx.coroutines.flow.FlowCollector

/**
 * Route collector for a single tab's nav controller to allow or disallow navigation based on
 * whether the screen is modal or its route belongs to the tab.
 */
internal fun NavTabRouteCollector(
    screen: Screen.RootScreen,
    navController: NavHostController,
    isInitialized: MutableState<Boolean>,
) = FlowCollector<ScreenWithOptions?> { options ->
    if (isInitialized.value) {
        // Requests that arrive before the graph is built are dropped, not queued.
        if (options != null) {
            val route = options.screen.getRoute(screen)
            // Modal screens open on any tab. Other routes are taken only if they start with this
            // tab's root route.
            if (options.screen.isModal || route.startsWith(screen.getRoute())) {
                navController.navigate(route)
            }
        } else {
            // A null request means one back step on this tab.
            navController.popBackStack()
        }
    }
}
