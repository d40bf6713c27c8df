package com.quarivio.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

/**
 * Effect invoked on a single tab's nav controller, so that it removes it's destination listener.
 */
internal fun NavTabDisposeEffect(
    navController: NavHostController,
    listener: NavController.OnDestinationChangedListener,
): DisposableEffectResult = object : DisposableEffectResult {
    override fun dispose() {
        // Without this, a controller left behind keeps saving its state into the tab after the
        // effect leaves composition.
        navController.removeOnDestinationChangedListener(listener)
    }
}
