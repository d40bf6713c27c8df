package com.quarivio.presentation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

/**
 * Disposal effect for the quarivio content's navigation controller.
 * We want to make sure we clear our global reference to the nav controller when that composable
 * is disposed of.
 *
 * We also clear out the stored navigation state of the root items.
 */
private fun NavControllerDisposeEffect(
    navController: MutableState<NavController?>,
    activity: MainActivity,
) = object : DisposableEffectResult {
    override fun dispose() {
        // Dropping the reference stops use of a controller whose composable is gone.
        navController.value = null

        // Clearing the saved states makes the tabs start fresh when the content is composed again,
        // instead of restoring old back stacks.
        activity.rootItems.forEach { it.navState = null }
    }
}
