/*
 * Shared colours and an orange-to-pink vertical gradient brush for subscribe screens, created once
 * as object-level values.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

object PageTheme {

    val discountGradientBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0xffff8027),
            Color(0xfff03061)
        )
    )

    val grayTextColor = Color(0xff7e7e7e)

    val disabledPriceColor = Color(0xff999999)
}
