package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.presentation.common.AutoSizeText

/**
 * Quote text rendered in the given theme and font, auto-sized from 30sp,
 * white on dark themes and black otherwise.
 */
@Composable
fun ThemedQuote(
    text: String,
    theme: QuoteTheme,
    font: QuoteFont,
    softWrap: Boolean,
    modifier: Modifier = Modifier,
) {
    // Sizing measures the text after font.transformText. Padding comes before fillMaxWidth, so the
    // text gets the parent width minus 64dp.
    AutoSizeText(
        text = font.transformText(text),
        modifier = modifier
            .padding(start = 32.dp, end = 32.dp)
            .fillMaxWidth(),
        softWrap = softWrap,
        color = if (theme.isDark) Color.White else Color.Black,
        fontFamily = font.fontFamily,
        fontSize = 30.sp,
        textAlign = theme.align,
    )
}
