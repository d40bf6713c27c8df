package com.quarivio.presentation

import androidx.navigation.NavHostController
import androidx.navigation.NavOptions
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.navigation.ScreenWithOptions
import kotlinx.coroutines.flow.FlowCollector

/**
 * Route collector for the root navigation controller.
 */
internal fun OnboardingRouteCollector(navHostController: NavHostController) =
    FlowCollector<ScreenWithOptions?> { options ->
        // If it's a popUpTo screen then clear the backstack until its route, including itself
        // depending on the inclusive option.
        // If there is no screen then just pop the back stack once.
        val popUpTo = options?.screen

        if (popUpTo is Screen.PopUpTo) {
            // The third argument is saveState = false, so the state of the popped entries is
            // discarded, not kept for a later restore.
            navHostController.popBackStack(
                popUpTo.getRoute(),
                popUpTo.inclusive,
                false,
            )
        } else if (popUpTo == null) {
            // A null request is one back step. The returned Boolean is ignored when nothing can be
            // popped.
            navHostController.popBackStack()
        } else if (navHostController.findDestination(popUpTo.getRoute()) != null) {
            // Only navigate to destinations that exist in this graph.

            navHostController.navigate(
                popUpTo.getRoute(),
                options!!.popUpTo?.let {
                    // options is non-null here because popUpTo came from it. Without a popUpTo
                    // target, navigation clears nothing.
                    NavOptions.Builder()
                        .setPopUpTo(it.getRoute(), options.inclusive)
                        .build()
                },
            )
        }
    }
