/*
 * Holds composable lambdas as fields of one object, covering an icon, two button labels, slider
 * parts and a preview of CommuteContent. Each one wraps a plain lambda with
 * composableLambdaInstance and casts it back to the declared function type, so receiver lambdas
 * match their RowScope signatures. Callers read the fields and pass them on as content slots. No
 * lambda keeps state, so what it draws depends only on its arguments and app resources.
 */
package com.quarivio.presentation.features.home.commute

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R

/**
 * Static composable lambdas used by Commute.kt, created once so the
 * function-type parameters stay stable instead of being redefined on every
 * recomposition.
 */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:property-naming", "UNCHECKED_CAST")
object CommuteComposables {
    /**
     * The fields are var, so code in the same module can replace a lambda, and anyone reading the
     * field afterwards gets the replacement.
     */
    internal var backArrowIcon: @Composable () -> Unit =
        composableLambdaInstance(
            -1540260709,
            false,
            @Composable {
                // contentDescription is null, so accessibility services announce nothing for this
                // icon.
                Icon(
                    imageVector = Icons.Default.ArrowBack,
                    contentDescription = null,
                )
            },
        ) as @Composable () -> Unit

    // Receiver lambdas are passed with the scope as an explicit first parameter,
    // which has the same runtime shape as a receiver.
    internal var listenNowLabel: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            192357772,
            false,
            @Composable { _: RowScope ->
                Image(
                    painter = painterResource(R.drawable.ic_commute_enabled),
                    contentDescription = null,
                    modifier = Modifier.padding(end = 4.dp),
                )
                // The icon is emitted before the label, and the 4 dp end padding on the image
                // keeps them apart.
                Text(
                    text = stringResource(R.string.listen_now),
                )
            },
        ) as @Composable RowScope.() -> Unit

    /**
     * Shows a fixed dice emoji at 24 sp and ignores the RowScope it receives.
     */
    internal var diceLabel: @Composable RowScope.() -> Unit =
        composableLambdaInstance(
            634939258,
            false,
            @Composable { _: RowScope ->
                Text(
                    text = "🎲",
                    fontSize = 24.sp,
                )
            },
        ) as @Composable RowScope.() -> Unit

    /**
     * Ignores both arguments and emits nothing, so a slider given this slot shows no line.
     */
    internal var emptySliderLine: @Composable (Boolean, Modifier) -> Unit =
        composableLambdaInstance(
            792225722,
            false,
            @Composable { _: Boolean, _: Modifier ->
            },
        ) as @Composable (Boolean, Modifier) -> Unit

    /**
     * Forwards the Int and Modifier unchanged to SliderThumb.
     */
    internal var sliderThumb: @Composable (Int, Modifier) -> Unit =
        composableLambdaInstance(
            -2059162494,
            false,
            @Composable { p1: Int, p2: Modifier ->
                SliderThumb(p1, p2)
            },
        ) as @Composable (Int, Modifier) -> Unit

    /**
     * Only the Modifier reaches SliderMark, so every mark looks the same whatever Int and Boolean
     * the caller passes.
     */
    internal var sliderMark: @Composable (Int, Boolean, Modifier) -> Unit =
        composableLambdaInstance(
            -1742607905,
            false,
            @Composable { _: Int, _: Boolean, p3: Modifier ->
                SliderMark(p3)
            },
        ) as @Composable (Int, Boolean, Modifier) -> Unit

    internal var commutePreview: @Composable () -> Unit =
        composableLambdaInstance(
            1081610137,
            false,
            @Composable {
                // Renders CommuteContent with CommuteState.Initial and four empty callbacks, so
                // interactions in the preview do nothing.
                CommuteContent(
                    CommuteState.Initial,
                    {},
                    {},
                    {},
                    {},
                )
            },
        ) as @Composable () -> Unit
}
