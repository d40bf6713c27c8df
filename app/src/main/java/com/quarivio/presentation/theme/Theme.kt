/*
 * Installs the app palette, typography and shapes through MaterialTheme, so Material components
 * inside content read them.
 */
package com.quarivio.presentation.theme

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Built with lightColors, so isLight stays true and unset slots such as onPrimary and error keep
 * the library defaults. Background and surface are dark, with white text on them.
 */
private val lightColorPalette: Colors = lightColors(
    primary = QuarivioOrange,
    primaryVariant = Dark2,
    secondary = Dark8,
    secondaryVariant = GradientLeft,
    background = Dark,
    surface = Dark3,
    onSecondary = Color.White,
    onBackground = Color.White,
    onSurface = Color.White,
)

val TextFieldStyle = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.Light
)

@Composable
fun QuariVioTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColorPalette,
        typography = typography,
        shapes = Shapes,
        content = content
    )
}
