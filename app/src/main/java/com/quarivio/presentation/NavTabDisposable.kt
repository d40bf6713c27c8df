package com.quarivio.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

/**
 *
 * NavTabDisposable removes the destination listener and disables back handling when disposed.
 */

internal class NavTabDisposable(private val navController: NavHostController, private val callback: NavController.OnDestinationChangedListener) : DisposableEffectResult {

    /**
     * Without removal the controller would keep calling a listener from a disposed composition.
     */
    override fun dispose() {
        navController.removeOnDestinationChangedListener(callback)
        // Stops the controller from consuming back presses, leaving them to other handlers.
        navController.enableOnBackPressed(false)
    }
}
