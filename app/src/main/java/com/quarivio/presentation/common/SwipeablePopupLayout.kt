/*
 * Lays a swipeable popup over a back-layer content inside a BoxWithConstraints, with the popup's
 * vertical position driven by a PopupState. The popup's height comes from the available height
 * minus the top padding. That height is pushed into the state and also used to build two swipe
 * anchors, so the popup snaps between a collapsed offset near the bottom and an expanded offset
 * near the top. The offset is read during placement and logged. BackdropLayout reuses this layout
 * and shrinks and fades its back layer as the expand progress grows.
 */
package com.quarivio.presentation.common

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.material.SwipeProgress
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import io.github.aakira.napier.Napier
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * Log tag shared by every Napier call in this file.
 */
private const val TAG = "SwipeablePopupLayout"

/**
 * The expand progress of [SwipeProgress].
 */
val SwipeProgress<PopupValue>.expandProgress
    get() = if (to == PopupValue.Expanded) {
        // Moving toward Expanded, the swipe fraction already measures how far the popup has
        // expanded.
        fraction
    } else {
        // Moving toward Collapsed, the fraction counts collapse, so it is inverted; a fraction of
        // 0.25 toward Collapsed gives 0.75 expanded.
        1 - fraction
    }

/**
 * Creates and remembers a saveable [PopupState].
 *
 * @param value the initial value of the state.
 * @param animationSpec the default animation that will be used to animate between states.
 * @param confirmStateChange optional callback invoked to confirm or veto a pending state change.
 */
@Composable
fun rememberPopupState(
    value: PopupValue = PopupValue.Collapsed,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (PopupValue) -> Boolean = { true },
    ) = rememberSaveable(
    saver = PopupState.Saver(
        animationSpec = animationSpec,
        confirmStateChange = confirmStateChange
    )
) {
    // Built only on first composition; after that the Saver restores the value across recreation.
    PopupState(
        initialValue = value,
        animationSpec = animationSpec,
        confirmStateChange = confirmStateChange
    )
}

/**
 * A swipeable popup layer.
 *
 * @param state The popup state.
 * @param popupPadding the padding of the popup.
 * @param popup The front layer which can be swiped.
 * @param content The back layer.
 */
@Composable
fun SwipeablePopupLayout(
    state: PopupState = rememberPopupState(),
    popupPadding: PaddingValues,
    popup: @Composable BoxScope.() -> Unit,
    content: @Composable () -> Unit
) {
    BoxWithConstraints {
        // Composed first, so the popup Box added below is drawn over it.
        content()

        val density = LocalDensity.current
        // Example: a maxHeight of 800dp with a top padding of 40dp gives a popup 760dp tall.
        val fullHeight = maxHeight - popupPadding.calculateTopPadding()
        val fullHeightPx = with(density) { fullHeight.roundToPx() }
        // Keyed on the pixel height, so the state is updated only after composition and again
        // whenever that height changes.
        LaunchedEffect(fullHeightPx) {
            state.fullHeight = fullHeightPx.toFloat()
        }
        val collapsedHeightPx = with(density) {
            (popupPadding.calculateBottomPadding() + bottomBarHeight).roundToPx()
        }
        val popupModifier = Modifier
            .requiredHeight(fullHeight)
            .align(Alignment.TopStart)
            .offset {
                // Half the bottom padding is taken off, so the popup sits that much higher than
                // the anchor offset.
                val swipeExtraOffset = popupPadding.calculateBottomPadding().roundToPx() / 2
                // The lambda form of offset reads the animated state during placement, so dragging
                // moves the popup without recomposing this function.
                val roundedOffset = state.offset.value.roundToInt() - swipeExtraOffset
                Napier.d(
                    "Offset: ${state.offset.value}, value: ${state.currentValue}, extraOffset: $swipeExtraOffset",
                    tag = TAG
                )
                IntOffset(
                    0,
                    roundedOffset
                )
            }
            .popupSwipeable(
                state,
                fullHeightPx.toFloat(),
                collapsedHeightPx.toFloat(),
                constraints.maxHeight.toFloat()
            )
        Box(modifier = popupModifier) { popup() }
    }
}

@Composable
internal fun BackdropLayout(
    popupState: PopupState = rememberPopupState(),
    frontLayerContent: @Composable () -> Unit,
    backLayerContent: @Composable () -> Unit
) {
    SwipeablePopupLayout(
        state = popupState,
        popupPadding = PaddingValues(top = 40.dp),
        popup = { frontLayerContent() },
        content = {
            Box(
                modifier = Modifier
                    .graphicsLayer {
                        // Expand progress of 1 scales the back layer to 0.8 and makes it fully
                        // transparent; at 0.5 it is at scale 0.9 and alpha 0.5.
                        val progress = popupState.progress.expandProgress * 0.2f
                        scaleX = 1 - progress
                        scaleY = 1 - progress
                        alpha = 1 - popupState.progress.expandProgress
                    }) {
                backLayerContent()
            }
        }
    )
}

private fun Modifier.popupSwipeable(
    popupState: PopupState,
    fullHeight: Float,
    collapsedHeight: Float,
    maxHeight: Float
): Modifier {
    Napier.d("fullHeight: $fullHeight, collapsedHeight: $collapsedHeight, maxHeight: $maxHeight", tag = TAG)
    // Keys are offsets. With maxHeight 2000px, fullHeight 1900px and collapsedHeight 300px,
    // Collapsed sits at 1700 and Expanded at 100. If both offsets are equal, the map keeps only
    // one entry.
    val anchors = mapOf(
        max(maxHeight, fullHeight) - collapsedHeight to PopupValue.Collapsed,
        max(0f, maxHeight - fullHeight) to PopupValue.Expanded
    )
    Napier.d("Anchors = $anchors", tag = TAG)
    // A null resistance gives no rubber-band effect when the popup is dragged past an anchor.
    return swipeable(
        state = popupState,
        anchors = anchors,
        orientation = Orientation.Vertical,
        enabled = true,
        resistance = null,
    )
}
