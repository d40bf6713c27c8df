/*
 * Reusable Compose buttons for the app, mostly thin wrappers over Material Button or
 * OutlinedButton that fix shape, size, colors and content style. The primary button paints a
 * diagonal gradient sized from its own measured bounds. The outlined variants draw a 2dp gradient
 * border instead. Edge-attached buttons use shapes with flat corners on one side and rounded
 * corners on the other. A play/shuffle pair reports one callback with a flag, a bottom-aligned
 * button lives inside a Box scope, and a toggle box keeps no state of its own. Each private
 * preview wraps its button in QuariVioTheme.
 */
package com.quarivio.presentation.common

import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.whiteTransparent20
import com.quarivio.presentation.theme.gradientLeft
import com.quarivio.presentation.theme.gradientRight
import com.quarivio.presentation.theme.checkboxBackground
import com.quarivio.presentation.theme.selectionBorder
import com.quarivio.presentation.theme.fullPlayerButtonBackground
import com.quarivio.presentation.theme.sideButtonBackground
import com.quarivio.presentation.theme.sideButtonBorderColor
import com.quarivio.presentation.theme.buttonContentOrange

/**
 * Primary pill button whose fill is a gradient drawn by a background modifier rather than by
 * Material's colors. Content color is fixed to white while enabled, and the caller's modifier is
 * applied before the height and gradient.
 */
@Composable
fun QuarivioButton(
    leftToRightGradient: Boolean = true,
    onClick: () -> Unit,
    modifier: Modifier,
    height: Dp = 60.dp,
    enabled: Boolean = true,
    disabledBackgroundColor: Color = dark,
    disabledContentColor: Color = whiteTransparent20,
    content: @Composable RowScope.() -> Unit,
) {
    // Radius of half the height gives fully round ends; with the default 60dp the corners are
    // 30dp.
    val shape = RoundedCornerShape(height / 2)
    // Kept in state so the gradient is rebuilt with real bounds. Until the first onSizeChanged
    // report, both gradient endpoints use zero size.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // Button background is transparent while enabled so the gradient modifier shows through. When
    // disabled, the gradient modifier is replaced by a bare Modifier, so disabledBackgroundColor
    // fills the shape. The gradient runs from the bottom-left corner (0, height) to the top-right
    // corner (width, 0); a 300×180 px button gets start (0,180) and end (300,0).
    Button(
        onClick = onClick,
        modifier = modifier
            .height(height)
            .onSizeChanged {
                // Writing the measured size recomposes the button so the brush uses the new width
                // and height.
                size = it
            }
            .then(
                if (enabled) Modifier
                    .background(
                        brush = Brush.linearGradient(
                            colors = if (leftToRightGradient) {
                                // With leftToRightGradient true, gradientLeft sits at the
                                // bottom-left start point and gradientRight at the top-right end.
                                listOf(gradientLeft, gradientRight)
                            } else {
                                // The reversed order swaps which color sits at each end without
                                // changing the gradient's direction.
                                listOf(gradientRight, gradientLeft)
                            },
                            start = Offset(0f, size.height.toFloat()),
                            end = Offset(size.width.toFloat(), 0f),
                        ),
                        shape = shape,
                    ) else Modifier
            ),
        enabled = enabled,
        elevation = ButtonDefaults
            .elevation(
                defaultElevation = 0.dp,
                pressedElevation = 4.dp,
            ),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.White,
            disabledBackgroundColor = disabledBackgroundColor,
            disabledContentColor = disabledContentColor
        ),
        content = content
    )
}

/**
 * Shows the enabled gradient state at full width with the default 60dp height.
 */
@Preview
@Composable
private fun QuarivioButtonPreview() {
    QuariVioTheme {
        QuarivioButton(
            onClick = { },
            modifier = Modifier.fillMaxWidth(),
            content = {
                Text(
                    text = "Preview"
                )
            }
        )
    }
}

/**
 * Flat dark-gray button with a fixed 50dp height appended after the caller's modifier. Disabled
 * colors are left at Material defaults because only the enabled colors are set.
 */
@Composable
fun QuarivioGrayButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    shape: Shape = MaterialTheme.shapes.large,
    content: @Composable RowScope.() -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = modifier.height(50.dp),
        enabled = enabled,
        elevation = ButtonDefaults
            .elevation(
                defaultElevation = 0.dp,
                pressedElevation = 4.dp,
            ),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.DarkGray,
            contentColor = Color.White,
        ),
        content = content
    )
}

/**
 * Gradient-bordered button taking arbitrary content. The height is a minimum, not a fixed size, so
 * taller content can grow it. The radius defaults from the height parameter, so 50dp gives 25dp
 * corners unless radius is passed.
 */
@Composable
fun QuarivioOutlinedButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 50.dp,
    radius: Dp = height / 2,
    content: @Composable RowScope.() -> Unit,
) {
    val shape = RoundedCornerShape(radius)
    // Content is wrapped in ProvideTextStyle, which merges the tighter letter spacing into the
    // current text style. Any Text inside inherits it unless it overrides it.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minHeight = height),
        shape = shape,
        border = BorderStroke(
            width = 2.dp,
            brush = QuarivioTheme.horizontalGradientBrush
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = dark,
            contentColor = Color.White,
        ),
        content = {
            ProvideTextStyle(
                value = TextStyle(
                    letterSpacing = (-0.3).sp
                ),
                content = { content() }
            )
        }
    )
}

/**
 * Text-only overload picked when a label string is passed instead of a content lambda. Unlike the
 * content overload, it has a fixed 50dp height, the theme's large shape, orange content color and
 * a bold 14sp label.
 */
@Composable
fun QuarivioOutlinedButton(
    label: String,
    modifier: Modifier,
    backgroundColor: Color = dark,
    onClick: () -> Unit,
) {
    val shape = MaterialTheme.shapes.large
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(50.dp),
        shape = shape,
        border = BorderStroke(
            width = 2.dp,
            brush = QuarivioTheme.horizontalGradientBrush
        ),
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = backgroundColor,
            contentColor = buttonContentOrange,
        ),
        content = {
            Text(
                text = label,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    )
}

/**
 * Transparent outlined button whose minimum width and height are both minSize. The radius is
 * minSize / 2, so at minimum size it is a circle (50dp gives 25dp corners) and wider content
 * stretches it into a pill. The border is OutlinedButton's default since none is passed.
 */
@Composable
fun ActionButton(
    onClick: () -> Unit,
    minSize: Dp,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable RowScope.() -> Unit,
) {
    val shape = RoundedCornerShape(minSize / 2)
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.defaultMinSize(minWidth = minSize, minHeight = minSize),
        shape = shape,
        colors = ButtonDefaults.outlinedButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = Color.White,
        ),
        contentPadding = contentPadding,
        content = content
    )
}

/**
 * Previews a short single-line label inside the 50dp minimum.
 */
@Preview
@Composable
private fun ActionButtonsPreview() {
    QuariVioTheme {
        ActionButton(
            onClick = { },
            minSize = 50.dp,
            content = {
                Text(
                    text = "OK",
                    maxLines = 1,
                    fontSize = 14.sp
                )
            }
        )
    }
}

/**
 * Fixed 75×50dp close button with a Material close icon. Only the end-side corners are rounded, by
 * 25dp (half the height), so the start side is flat. RoundedCornerShape start/end follow layout
 * direction, so the rounded side flips in right-to-left layouts.
 */
@Composable
fun CloseButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onClose: () -> Unit,
) {
    val shape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 25.dp,
        bottomEnd = 25.dp,
        bottomStart = 0.dp
    )
    // Content color is not set here, so the icon tint comes from Material's default for this
    // background color.
    Button(
        onClick = onClose,
        modifier = modifier
            .width(75.dp)
            .height(50.dp),
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = fullPlayerButtonBackground,
        ),
        content = {
            Icon(Icons.Default.Close, contentDescription = "Close")
        }
    )
}

@Preview
@Composable
private fun CloseButtonPreview() {
    QuariVioTheme {
        CloseButton(
            onClose = { },
        )
    }
}

/**
 * Fixed 66×50dp button rounded on the start side only, the mirror of CloseButton. The outline is
 * drawn by a border modifier with the same shape so it follows the corners.
 */
@Composable
fun ProfileButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(
        topStart = 25.dp,
        topEnd = 0.dp,
        bottomEnd = 0.dp,
        bottomStart = 25.dp
    )
    // A null ripple configuration turns off the press ripple for the Button inside this block
    // only.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        Button(
            onClick = onClick,
            modifier = modifier
                .width(66.dp)
                .height(50.dp)
                .border(
                    width = 1.dp,
                    color = sideButtonBorderColor,
                    shape = shape
                ),
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = sideButtonBackground,
            ),
            content = {
                Image(painterResource(R.drawable.ic_profile_active), contentDescription = "Profile")
            }
        )
    }
}

@Preview
@Composable
private fun ProfileButtonPreview() {
    QuariVioTheme {
        ProfileButton(
            onClick = { },
        )
    }
}

/**
 * Start-rounded search button 44dp tall with 22dp corners (half the height), bordered and
 * ripple-free like ProfileButton. No width is set, so the label and the caller's modifier decide
 * it.
 */
@Composable
fun SearchButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(
        topStart = 22.dp,
        topEnd = 0.dp,
        bottomEnd = 0.dp,
        bottomStart = 22.dp
    )
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        Button(
            onClick = onClick,
            modifier = modifier
                .height(44.dp)
                .border(
                    width = 1.dp,
                    color = sideButtonBorderColor,
                    shape = shape
                ),
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = sideButtonBackground,
            ),
            content = {
                Text(stringResource(R.string.search))
            }
        )
    }
}

@Preview
@Composable
private fun SearchButtonPreview() {
    QuariVioTheme {
        SearchButton(
            onClick = { },
        )
    }
}

/**
 * Same end-rounded shape and background as CloseButton but 66dp wide, with a drawable icon and no
 * enabled parameter.
 */
@Composable
fun BackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 25.dp,
        bottomEnd = 25.dp,
        bottomStart = 0.dp
    )
    Button(
        onClick = onClick,
        modifier = modifier
            .width(66.dp)
            .height(50.dp),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = fullPlayerButtonBackground,
        ),
        content = {
            Icon(painterResource(R.drawable.ic_back_button), contentDescription = "Back")
        }
    )
}

@Preview
@Composable
private fun BackButtonPreview() {
    QuariVioTheme {
        BackButton(
            onClick = { },
        )
    }
}

/**
 * Start-rounded like ProfileButton but with the player button background, no border and the
 * default ripple.
 */
@Composable
fun MoreButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(
        topStart = 25.dp,
        topEnd = 0.dp,
        bottomEnd = 0.dp,
        bottomStart = 25.dp
    )
    Button(
        onClick = onClick,
        modifier = modifier
            .width(66.dp)
            .height(50.dp),
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = fullPlayerButtonBackground,
        ),
        content = {
            Icon(painterResource(R.drawable.ic_more), contentDescription = "More")
        }
    )
}

@Preview
@Composable
private fun MoreButtonPreview() {
    QuariVioTheme {
        MoreButton(
            onClick = { },
        )
    }
}


/**
 * Pairs a gradient-outlined play button with a plain shuffle icon button, both reporting through
 * one callback: play passes false and shuffle passes true. Both icons have no content description.
 */
@Composable
fun PlayShuffledButton(
    onClick: (shuffled: Boolean) -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // widthIn(min = 100dp) widens the pill, while its height comes from
        // QuarivioOutlinedButton's 50dp default minimum.
        QuarivioOutlinedButton(
            onClick = { onClick(false) },
            modifier = Modifier.widthIn(min = 100.dp),
            content = { Icon(painterResource(R.drawable.ic_play), null) },
        )

        // The padding is first in the modifier chain, so the 12dp gap sits outside the icon
        // button's clickable area.
        IconButton(
            onClick = { onClick(true) },
            modifier = Modifier.padding(start = 12.dp),
            content = { Icon(painterResource(R.drawable.ic_shuffle), null) },
        )
    }
}

@Preview
@Composable
private fun PlayShuffledButtonPreview() {
    QuariVioTheme {
        PlayShuffledButton(
            onClick = { },
        )
    }
}

/**
 * File-private color used only as CongratulationButton's background.
 */
private val CongratulationBackground = Color(0xFFFFA300)

/**
 * Extension on BoxScope, so it can only be called inside a Box. It places itself at the bottom
 * center with 24dp bottom padding. It takes no modifier, so callers cannot change its 280×60dp
 * size or placement. The 30dp radius is half the height, giving a pill.
 */
@Composable
fun BoxScope.CongratulationButton(
    @StringRes textId: Int,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 24.dp)
            .size(
                width = 280.dp,
                height = 60.dp
            ),
        shape = RoundedCornerShape(30.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = CongratulationBackground,
            contentColor = Color.White,
        ),
        content = {
            Text(
                text = stringResource(textId),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = 1.sp
            )
        }
    )
}

/**
 * Stateless toggle tile: tapping reports the inverted value, and the look changes only when the
 * caller passes the new checked value back in. When checked, it draws a 2dp selectionBorder
 * outline and colors the text with the same color.
 */
@Composable
fun QuarivioCheckBoxButton(
    @StringRes title: Int,
    checked: Boolean,
    modifier: Modifier = Modifier,
    onValueChanged: (Boolean) -> Unit,
) {
    // One shape serves the clip, the background and the checked border so all three line up.
    val shape = RoundedCornerShape(20.dp)
    // clickableWithoutRipple comes before clip, so the tap area is the unclipped rectangle, while
    // the background and border are drawn inside the rounded shape.
    Box(
        modifier = modifier
            .clickableWithoutRipple {
                // Passes !checked; if the caller ignores it, the tile keeps showing the old state.
                onValueChanged(!checked)
            }
            .clip(shape)
            .background(
                color = checkboxBackground
            )
            .then(
                if (checked) Modifier.border(
                    border = BorderStroke(
                        2.dp, selectionBorder
                    ),
                    shape = shape
                ) else Modifier
            )
    ) {
        // No size is set on the Box, so without a caller size it wraps this centered text plus its
        // 16dp horizontal padding.
        Text(
            text = stringResource(title),
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = 16.dp,
                    end = 16.dp
                ),
            color = if (checked) selectionBorder else Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * Previews the checked state so the border and highlighted text are visible.
 */
@Preview
@Composable
private fun QuarivioCheckBoxButtonPreview() {
    QuariVioTheme {
        QuarivioCheckBoxButton(
            title = R.string.notify_of_new_content,
            checked = true,
            onValueChanged = { },
        )
    }
}
