/*
 * Supplies a RippleTheme whose color is transparent and whose alphas are zero, so ripples drawn
 * under it show nothing.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.quarivio.presentation.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object NoRippleTheme : RippleTheme {
    @Composable
    override fun defaultColor(): Color = Color.Transparent

    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlpha(0f, 0f, 0f, 0f)
}
