/*
 * Supplies one shared composable lambda that draws snackbars in the theme's colours.
 */
package com.quarivio.presentation

import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import com.quarivio.presentation.theme.Dark3
import com.quarivio.presentation.theme.LightGreyText
import com.quarivio.presentation.theme.QuarivioRed

internal object MainActivityComposables {
    /**
     * Its type fits a slot that takes SnackbarData, so callers can pass this lambda instead of
     * repeating the colour setup.
     */
    val snackbarLambda: @Composable (SnackbarData) -> Unit = {
        Snackbar(
            snackbarData = it,
            backgroundColor = Dark3,
            contentColor = LightGreyText,
            actionColor = QuarivioRed,
        )
    }
}
