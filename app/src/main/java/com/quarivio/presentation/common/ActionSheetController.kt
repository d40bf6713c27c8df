/*
 * Holds the state of one modal bottom sheet that shows content from whichever ActionSheetProvider
 * was last passed to expand. expand copies that provider's colors and elevation into observable
 * state, stores the provider and animates the sheet open, while collapse clears the provider and
 * animates it closed. After the first non-hidden change, the sheet state's confirmValueChange asks
 * the provider's onHideSheet before any hide, so a provider can refuse a swipe or scrim dismissal.
 * ActionSheets draws the current provider's content and, while one is set, takes over back presses
 * and turns off the nav controller's own back handling.
 */
package com.quarivio.presentation.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.SwipeableDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quarivio.presentation.LocalNavController
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.darkTransparent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ActionSheetController(
    private val coroutineScope: CoroutineScope,
    density: Density
) {
    private val _backgroundColor: MutableState<Color> = mutableStateOf(dark)
    val backgroundColor: State<Color> = _backgroundColor

    private val _scrimColor: MutableState<Color> = mutableStateOf(darkTransparent)
    val scrimColor: State<Color> = _scrimColor

    private val _elevation = mutableStateOf(16.dp)
    val elevation: State<Dp> = _elevation

    /**
     * Snapshot state, so setting it recomposes ActionSheets; null means no sheet content is shown.
     */
    private var currentProvider: ActionSheetProvider? by mutableStateOf(null)

    /**
     * While true, a Hidden confirmation passes without asking the provider; it is cleared once any
     * non-hidden value is confirmed.
     */
    private var firstChange = true

    @OptIn(ExperimentalMaterialApi::class)
    val bottomSheetState = ModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        density = density,
        animationSpec = SwipeableDefaults.AnimationSpec,
        confirmValueChange = {
            when (it) {
                ModalBottomSheetValue.Hidden -> {
                    if (!firstChange) {
                        // A null provider or null answer allows the hide; false keeps the sheet
                        // open and the provider set.
                        currentProvider?.onHideSheet()
                            ?.let { canHide ->
                                if (canHide) currentProvider = null
                                canHide
                            } ?: true
                    } else {
                        true
                    }
                }

                else -> {
                    firstChange = false
                    true
                }
            }
        },
        isSkipHalfExpanded = true
    )

    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    fun ActionSheets(columnScope: ColumnScope) {
        if (currentProvider != null) {
            // Handle back press
            val interceptBack: () -> Unit = {
                val back = currentProvider?.onHideSheet()
                if (back == null || back) {
                    currentProvider = null
                    coroutineScope.launch { bottomSheetState.hide() }
                }
            }
            BackHandler(onBack = interceptBack)

            // Disable back press from nav while a sheet is shown
            val navController = LocalNavController.current
            // Keyed on the provider, so switching providers re-runs it, and disposal when the
            // sheet closes turns nav back handling on again.
            DisposableEffect(currentProvider) {
                navController?.enableOnBackPressed(false)
                onDispose { navController?.enableOnBackPressed(true) }
            }
        }

        if (currentProvider?.showDragIndicator == true)
            columnScope.DragIndicator()
        else
            Box(
                modifier = with(columnScope) {
                    Modifier
                        .size(width = 64.dp, height = 1.dp)
                        .align(
                            alignment = Alignment.CenterHorizontally
                        )
                }
            )

        currentProvider?.SheetContent(columnScope)
    }

    internal fun expand(actionSheetProvider: ActionSheetProvider) {
        _backgroundColor.value = actionSheetProvider.backgroundColor
        _scrimColor.value = actionSheetProvider.scrimColor
        _elevation.value = actionSheetProvider.elevation
        currentProvider = actionSheetProvider
        // Turns the first-change skip back on for the new provider, so its initial Hidden
        // confirmation is not sent to onHideSheet.
        firstChange = true
        coroutineScope.launch { bottomSheetState.show() }
    }

    internal fun collapse() {
        // Clearing the provider before hiding means the Hidden confirmation finds no provider and
        // allows the hide without asking.
        currentProvider = null
        coroutineScope.launch { bottomSheetState.hide() }
    }

}
