package com.quarivio.presentation

import android.os.Bundle
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.quarivio.presentation.navigation.Screen

/**
 * Effect invoked when the navigation components for a tab are created.
 * This restores the state of the nav controller, and sets up the nav controller to update the
 * stored state whenever a navigation event occurs
 */
private fun NavTabEffect(
    localNavController: MutableState<NavController?>,
    navController: NavHostController,
    screen: Screen.RootScreen,
    stateRestored: MutableState<Boolean>,
): DisposableEffectResult {

    // Assign the instance of the nav controller for that tab.
    localNavController.value = navController

    // Listen for navigation events and save the current navigation state.
    val listener = NavController.OnDestinationChangedListener { controller, _, _ ->
        screen.navState = controller.saveState() ?: Bundle()
    }

    // Restore the navigation state saved in this tab.
    navController.restoreState(screen.navState)
    // The listener is added only after restoreState, so it cannot overwrite screen.navState before
    // the saved state has been read.
    navController.addOnDestinationChangedListener(listener)
    // Set only after the restore and the listener are in place, so code waiting on this flag sees
    // the tab's restored back stack.
    stateRestored.value = true

    // Disposing removes the listener, so an old controller stops writing into screen.navState.
    return NavTabDisposeEffect(navController, listener)
}
