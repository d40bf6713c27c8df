/*
 * Shared Compose helpers for presentation screens: small visual pieces (a drag handle, a row
 * wrapper with an indented divider, a background image), a back-press handler tied to the
 * composition and lifecycle, text that shrinks until it fits, a boolean toggle and an sp-to-dp
 * conversion. The helpers do not share state with each other. AutoSizeText keeps its own
 * remembered font size and draw flag, and both reset when the text changes. BackHandler registers
 * one callback with the dispatcher found in the composition and removes it when it leaves the
 * composition.
 */
package com.quarivio.presentation.common

import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse
import com.quarivio.R
import com.quarivio.presentation.theme.dark2
import com.quarivio.presentation.theme.dragIndicatorColor

/**
 * Factor applied to the font size on each overflowing layout pass, so 16.sp becomes 14.4.sp, then
 * 12.96.sp.
 */
private const val AUTO_SIZE_MULTIPLIER = 0.9

/**
 * Draws a 64 by 4 dp rounded bar 8 dp below the top; the ColumnScope receiver is what makes
 * align(CenterHorizontally) available.
 */
@Composable
fun ColumnScope.DragIndicator() {
    Divider(
        modifier = Modifier
            .padding(top = 8.dp)
            .size(width = 64.dp, height = 4.dp)
            .align(Alignment.CenterHorizontally)
            .background(
                color = dragIndicatorColor,
                shape = RoundedCornerShape(2.dp)
            )
    )
}

@Composable
fun BackHandler(
    enabled: Boolean = true,
    onBack: () -> Unit
) {
    // The callback is created once, so it reads the handler through this state to always run the
    // latest onBack passed in.
    val currentOnBack by rememberUpdatedState(onBack)

    val backCallback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = currentOnBack()
        }
    }
    // The constructor only sets the first enabled value; this keeps the flag in step when the
    // parameter later changes.
    LaunchedEffect(enabled) {
        backCallback.isEnabled = enabled
    }

    val owner = LocalLifecycleOwner.current
    // Throws IllegalStateException when no dispatcher owner is provided in the composition.
    val backDispatcher = checkNotNull(LocalOnBackPressedDispatcherOwner.current) {
        "No OnBackPressedDispatcherOwner was provided via " +
                "LocalOnBackPressedDispatcherOwner"
    }.onBackPressedDispatcher

    // Registers again if the lifecycle owner or dispatcher changes, and removes the callback on
    // dispose so a composable that has left no longer intercepts back presses.
    DisposableEffect(owner, backDispatcher) {
        backDispatcher.addCallback(owner, backCallback)
        onDispose {
            backCallback.remove()
        }
    }
}

@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    softWrap: Boolean = true,
    color: Color = Color.Unspecified,
    fontFamily: FontFamily? = null,
    fontWeight: FontWeight? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current
) {
    // Keyed on text, so new text starts again from the caller's fontSize rather than the last
    // shrunken size.
    var scaledFontSize by remember(text) { mutableStateOf(fontSize) }
    // The draw modifier skips drawing until a layout fits, so oversized intermediate passes never
    // appear on screen.
    var readyToDraw by remember(text) { mutableStateOf(false) }

    Text(
        text = text,
        modifier = modifier.drawWithContent { if (readyToDraw) drawContent() },
        color = color,
        fontSize = scaledFontSize,
        fontFamily = fontFamily,
        fontWeight = fontWeight,
        textAlign = textAlign,
        overflow = TextOverflow.Clip,
        softWrap = softWrap,
        maxLines = maxLines,
        onTextLayout = { textLayoutResult ->
            // Shrink the font until the text fits, drawing only once it does
            when {
                // Overflowing vertically, or horizontally when wrapping is off, shrinks the font;
                // an unspecified size falls back to the style's size. The state change forces
                // another layout and callback, repeating until the text fits.
                textLayoutResult.didOverflowHeight || (!softWrap && textLayoutResult.didOverflowWidth) ->
                    scaledFontSize = scaledFontSize.takeOrElse { style.fontSize } * AUTO_SIZE_MULTIPLIER

                else -> readyToDraw = true
            }
        },
        style = style
    )
}

/**
 * Wraps any content with 8 dp above and a divider below that is indented 16 dp from the start.
 */
@Composable
fun ItemRow(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier.padding(top = 8.dp)
    ) {
        content()
        Divider(
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp)
                .fillMaxWidth(),
            color = dark2
        )
    }
}

/**
 * ContentScale.None keeps the image at its own scale, anchored to the top centre of the enclosing
 * Box.
 */
@Composable
fun BoxScope.HipBackground(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.hip_background),
        contentDescription = null,
        contentScale = ContentScale.None,
        modifier = modifier.align(Alignment.TopCenter)
    )
}

/**
 * Writing value notifies any composable reading this state, so it recomposes.
 */
fun MutableState<Boolean>.toggle() {
    value = !value
}

/**
 * Converts an sp count to dp using the current density and font scale; at font scale 1.5, 10 gives
 * 15 dp.
 */
@Composable
fun textDp(textValue: Int) = with(LocalDensity.current) { textValue.sp.toDp() }
