package com.quarivio.presentation

import com.quarivio.presentation.navigation.ScreenWithOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Custom navigation collector that is applied to the collection of navigation routes in
 * [QuarivioContent].
 *
 * This has custom navigation behavior to switch to a respective nav tab, where it selects a tab
 * based on the screen route that was collected and then applies the respective navigation request
 * on that tab's nav controller.
 */
private fun QuarivioNavigationCollector(
    activity: MainActivity,
    scope: CoroutineScope,
) = FlowCollector<ScreenWithOptions?> { options ->
    val popUpTo = options?.screen

    // Only change the nav controller instance and let route be resolved when the next frame
    // is composed the first time.
    when (val route = popUpTo?.getRoute(activity.rootScreen)) {
        // A null request (back) is left to the tab collectors.
        null -> Unit // no-op
        else -> {
            // Modal or same-tab routes are handled by the current tab's own collector, so nothing
            // happens here.
            if (popUpTo!!.isModal || route.startsWith(activity.rootScreen.getRoute())) {
                // no-op
            } else {
                // first throws NoSuchElementException if no root item's route prefixes the
                // requested route.
                activity.rootScreen = activity.rootItems.first {
                    route.startsWith(it.getRoute())
                }

                // The request is sent again after the tab switch, so the new tab's collector
                // handles it.
                scope.launch {
                    navigateWithDelay(activity, options!!)
                }
            }
        }
    }
}
