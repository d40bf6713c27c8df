/*
 * Shows the last onboarding screen, which has an animated circular progress ring and a gradient
 * percentage label. FinishScreen and FinishOnboarding collect OnboardingViewModel.uiState and pass
 * it to the stateless FinishOnboardingContent. That function centres ProgressIndicator on a dark
 * surface and gives it the state's progress and animationDuration. ProgressIndicator animates one
 * value from 0 up to progress, and that same value sets both the arc drawn by CircularProgressBar
 * and the number in the label. The preview renders the content directly with a fixed state.
 */
package com.quarivio.presentation.features.onboarding

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.gradientLeft
import com.quarivio.presentation.theme.gradientRight
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import androidx.navigation.NavHostController

@Composable
fun FinishScreen(viewModel: OnboardingViewModel, navHostController: NavHostController) = FinishOnboarding(viewModel)

@Composable
fun FinishOnboarding(viewModel: OnboardingViewModel) {
    // collectAsState recomposes this function each time uiState emits a new OnboardingState.
    val state by viewModel.uiState.collectAsState()
    FinishOnboardingContent(state = state)
}

@Composable
private fun FinishOnboardingContent(state: OnboardingState) {
    Surface(color = dark) {
        Column(
            Modifier
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The weights 2f here and 1.5f below split the free height 4:3, so the indicator sits
            // a little below the vertical centre.
            Spacer(modifier = Modifier.weight(2f))
            ProgressIndicator(progress = state.progress, animationDuration = state.animationDuration)
            BoxWithConstraints {

            }
            Spacer(modifier = Modifier.weight(1.5f))
        }
    }


}

@Composable
private fun ProgressIndicator(
    progress: Float,
    animationDuration: Duration
) {
    // The animation target depends on this flag: while it is false the target is 0, and once it is
    // true the target is progress.
    val finished = remember { mutableStateOf(false) }
    LaunchedEffect(progress) {
        finished.value = false
    }
    // The tween runs linearly over the state's duration, cut to whole milliseconds. With progress
    // 1f and 3 seconds, the value climbs by about 0.33 per second for 3000 ms.
    val percentage by animateFloatAsState(
        targetValue = if (finished.value) progress else 0f,
        animationSpec = tween(
            durationMillis = animationDuration.inWholeMilliseconds.toInt(),
            easing = LinearEasing
        ),
        label = "percent"
    )
    // The flag is still false on the first composition, so the animation starts at 0. This effect
    // then sets it to true, and the value animates from 0 to progress.
    LaunchedEffect(progress) {
        finished.value = true
    }
    // The ring and the label are aligned to the centre of the 392dp background image.
    Box(contentAlignment = Alignment.TopStart) {
        Image(
            painter = painterResource(id = R.drawable.onboarding_progress_bg),
            contentDescription = "progress",
            modifier = Modifier
                .width(392.dp)
        )
        // A radius of 126dp gives a 252dp square for the ring.
        CircularProgressBar(
            percentage = percentage,
            modifier = Modifier.align(Alignment.Center), radius = 126.dp
        )
        // These pixel offsets run the text gradient diagonally from (0, 80dp) at the bottom-left
        // to (120dp, 0) at the top-right.
        val (horizontalGradientOffset, verticalGradientOffset) = with(LocalDensity.current) {
            Pair(
                120.dp.toPx(),
                80.dp.toPx()
            )
        }
        Row(
            Modifier.align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // toInt truncates the value, so a percentage of 0.756 shows as 75.
            Text(
                "${(percentage * 100).toInt()}",
                style = TextStyle(
                    brush = Brush.linearGradient(
                        colors = listOf(gradientLeft, gradientRight),
                        start = Offset(0f, verticalGradientOffset),
                        end = Offset(horizontalGradientOffset, 0f)
                    ),
                    fontSize = 80.sp,
                    fontWeight = FontWeight.ExtraBold
                ), modifier = Modifier.padding(start = 24.dp)
            )
            // With the Row aligned to Top, the 16dp top padding drops the smaller "%" sign below
            // the top of the large number.
            Text("%", style = TextStyle(
                color = gradientRight,
                fontSize = 30.sp,
                fontWeight = FontWeight.Bold
            ), modifier = Modifier.padding(top = 16.dp,))
        }
    }
}

@Composable
private fun CircularProgressBar(percentage: Float, modifier: Modifier = Modifier, radius: Dp = 80.dp) {
    val density = LocalDensity.current
    // This is the ring's diameter in pixels; at density 2, a 126dp radius gives 504px.
    val sizeWithoutPadding = with(density) { (radius * 2).toPx() }
    Box(modifier = modifier.size(radius * 2), contentAlignment = Alignment.Center) {
        Canvas(
            modifier = Modifier.size(radius * 2),
            onDraw = remember(sizeWithoutPadding, percentage) {
                {
                    // A start angle of -90 is twelve o'clock, and the arc sweeps clockwise by 360
                    // × percentage, so 0.5 draws a half circle. The gradient runs from the
                    // bottom-left to the top-right of the canvas.
                    drawArc(
                        brush = Brush.linearGradient(
                            listOf(gradientLeft, gradientRight),
                            start = Offset(0f, sizeWithoutPadding),
                            end = Offset(sizeWithoutPadding, 0f)
                        ),
                        startAngle = -90f,
                        sweepAngle = 360 * percentage,
                        useCenter = false,
                        style = Stroke(width = 4.dp.toPx(), cap = StrokeCap.Round),
                    )
                }
            }
        )
    }
}

/**
 * The preview fills the ring to 100% over 3 seconds.
 */
@Preview(showSystemUi = true)
@Composable
private fun TestimonialsPreview() {
    QuariVioTheme {
        FinishOnboardingContent(
            state = OnboardingState.Initial.copy(progress = 1f, animationDuration = 3.seconds)
        )
    }
}
