/*
 * Keeps track of which BackdropProvider fills a shared popup and drives PopupState on the given
 * coroutine scope. expand sets the provider and then launches show. collapse clears the provider
 * and then launches hide. PopupContent draws the provider's content, catches back presses and
 * turns off navigation back handling while a provider is set. The provider's onHidePopup is asked
 * both on a back press and when the popup state moves to Collapsed, and returning false stops the
 * popup from hiding.
 */
package com.quarivio.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.quarivio.presentation.LocalNavController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Reading this without a provided controller throws.
 */
val LocalBackdropController = compositionLocalOf<BackdropController> {
    error("No BackdropController found")
}

class BackdropController(private val coroutineScope: CoroutineScope) {
    /**
     * Held in Compose state so that PopupContent recomposes when a provider is set or cleared.
     */
    private var currentProvider: BackdropProvider? by mutableStateOf(null)

    val popupState =
        PopupState { value ->
            when (value) {
                PopupValue.Collapsed -> {
                    // A null provider always allows collapsing.
                    if (currentProvider != null && !currentProvider!!.onHidePopup()) {
                        // If it returns false, we can't hide the popup
                        false
                    } else {
                        currentProvider = null
                        true
                    }
                }

                PopupValue.Expanded -> true
            }
        }

    @Composable
    fun PopupContent() {
        if (currentProvider != null) {
            BackHandler {
                // The provider is cleared before hide is launched, so the later Collapsed check in
                // popupState sees null and does not ask the provider again.
                if (currentProvider == null || currentProvider!!.onHidePopup()) {
                    currentProvider = null

                    coroutineScope.launch {
                        popupState.hide()
                    }
                }
            }

            // Navigation back handling is disabled while a popup is shown
            val controller = LocalNavController.current
            // The effect is keyed on the provider, so swapping providers re-runs it, and clearing
            // the provider removes this branch; in both cases onDispose turns navigation back
            // handling on again.
            DisposableEffect(currentProvider) {
                controller?.enableOnBackPressed(false)

                onDispose {
                    controller?.enableOnBackPressed(true)
                }
            }
        }

        currentProvider?.PopupContent()
    }

    fun expand(
        backdropProvider: BackdropProvider
    ) {
        currentProvider = backdropProvider

        coroutineScope.launch {
            popupState.show()
        }
    }

    fun collapse() {
        currentProvider = null

        coroutineScope.launch {
            if (!popupState.isAnimationRunning) {
                popupState.hide()
            }
        }
    }
}
