/*
 * Holds gradient brushes built once from the palette colors, and the horizontal ones run left to
 * right across the area drawn.
 */
package com.quarivio.presentation.theme

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object QuarivioTheme {
    val horizontalGradientBrush = Brush.horizontalGradient(listOf(GradientLeft, GradientRight))

    val reversedHorizontalGradientBrush = Brush.horizontalGradient(listOf(GradientRight, GradientLeft))

    val newHorizontalGradientBrush = Brush.horizontalGradient(listOf(GradientLeftNew, GradientRightNew))

    val verticalShadowGradientBrush = Brush.verticalGradient(listOf(Color.Transparent, Dark))

    /**
     * Starts at half-alpha Dark at the top and fades to transparent below.
     */
    val topShadowGradientBrush = Brush.verticalGradient(listOf(Dark.copy(alpha = 0.5f), Color.Transparent))
}
