/*
 * Renders a full-screen subscription offer during audio playback, layered as a blurred bitmap
 * backdrop, a dark gradient, a time pill, headline text, one cell per plan and app links.
 * AudioAdPaywall reads position and duration from the player state and plans from the subscribe
 * state. It sends plan clicks to subscribeActions, and the close button and the after-activation
 * callback both go to audioPlayerActions.toggleMode. BluredBackground builds a Coil request
 * through getImageRequest and keeps it in remembered state, rebuilding it when the holder changes.
 * TimeLabel shows position minus duration inside a pill with a minimum size.
 */
package com.quarivio.presentation.features.subscribe

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.quarivio.R
import com.quarivio.presentation.common.AppLinks
import com.quarivio.presentation.common.BlurTransformation
import com.quarivio.presentation.common.CloseButton
import com.quarivio.presentation.common.toDurationString
import com.quarivio.presentation.features.mediaplayers.AudioPlayerState
import com.quarivio.presentation.features.mediaplayers.FullPlayerActions
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.directPaywallBackground
import com.quarivio.presentation.theme.whiteTransparent10
import kotlin.time.Duration

@Composable
fun AudioAdPaywall(
    audioPlayerState: AudioPlayerState,
    subscribeState: SubscribeState,
    background: BitmapHolder?,
    audioPlayerActions: FullPlayerActions,
    subscribeActions: SubscribeActions
) {
    // Throws IllegalArgumentException when playbackInfo is null, so this screen must only be shown
    // once playback info exists.
    val playbackInfo = requireNotNull(audioPlayerState.playbackInfo)
    // The surface colour is the bottom layer, so it is what shows through the top of the gradient
    // when there is no background bitmap.
    Surface(
        color = directPaywallBackground
    ) {
        // Box stacks its children in declaration order: backdrop first, then content, then close
        // button.
        Box {
            // Without a bitmap only the gradient over the surface colour shows.
            background?.let { BluredBackground(it) }

            // The gradient runs from transparent at the top to dark at 70% of the height and stays
            // dark below that, so the plan cells and links sit on a solid dark area.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(brush = Brush.verticalGradient(0f to Color.Transparent, 0.7f to dark)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The 2:1 weights split the free space, placing the headline block about two
                // thirds down the gap.
                Spacer(modifier = Modifier.weight(2f))

                // Both values come straight from playback info, so the pill recomposes as the
                // player state updates position.
                TimeLabel(playbackInfo.position, playbackInfo.duration)

                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.no_more_interruptions),
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    fontSize = 28.sp,
                    textAlign = TextAlign.Center
                )

                Text(
                    modifier = Modifier.padding(top = 12.dp),
                    text = stringResource(R.string.ad_paywall_text),
                    color = Color.White,
                    fontWeight = FontWeight.Medium,
                    fontSize = 18.sp,
                    textAlign = TextAlign.Center
                )

                Spacer(modifier = Modifier.weight(1f))

                // One cell per plan; an empty list shows no cells, only the links.
                subscribeState.plans.forEach {
                    // The cell passes its own plan back to onClick, and that plan is handed to
                    // activatePlan together with a completion callback.
                    PlanCell(
                        product = it,
                        onClick = { plan ->
                            subscribeActions.activatePlan(plan) {
                                // Activation gets the same toggleMode as the close button, so
                                // leaving after a plan click follows the close path.
                                audioPlayerActions.toggleMode()
                            }
                        }
                    )
                }
                // Links follow the last plan cell, and each clicked link is forwarded unchanged to
                // openLink.
                AppLinks(onLinkClick = { subscribeActions.openLink(it) })
            }

            // Declared after the Column so it draws on top of it.
            CloseButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .systemBarsPadding(),
                onClose = audioPlayerActions::toggleMode
            )
        }
    }
}

@Composable
private fun BluredBackground(background: BitmapHolder) {
    val context = LocalContext.current
    // Held in remember so recomposition does not rebuild the request and re-run the blur.
    val imageRequest = remember { mutableStateOf(context.getImageRequest(background.bitmap)) }

    // Keyed on the holder, so the effect restarts only when a different BitmapHolder arrives, and
    // then replaces the remembered request built from the new bitmap.
    LaunchedEffect(background) {
        if (imageRequest.value.data != background) {
            imageRequest.value = context.getImageRequest(background.bitmap)
        }
    }

    // With ContentScale.None the blurred image is drawn at its own size and centred, not
    // stretched, so a small bitmap leaves surface colour around it and a large one is cropped.
    AsyncImage(
        model = imageRequest.value,
        contentDescription = "Background image",
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.None
    )
}

/**
 * Shared by the initial remember and the LaunchedEffect update, so both paths apply the same
 * BlurTransformation(25) to the bitmap before display.
 */
private fun Context.getImageRequest(background: Bitmap) =
    ImageRequest.Builder(this)
        .data(background)
        .transformations(BlurTransformation(25))
        .build()

/**
 * The label text is position minus duration, so it is negative while the position is behind the
 * duration; for example, a 10s position with a 30s duration passes -20s to toDurationString.
 */
@Composable
private fun TimeLabel(position: Duration, duration: Duration) {
    // A corner radius of 26dp is half the 52dp minimum height, so at that height the pill's ends
    // are fully rounded.
    Box(
        modifier = Modifier
            .defaultMinSize(minWidth = 135.dp, minHeight = 52.dp)
            .background(whiteTransparent10, RoundedCornerShape(26.dp))
    ) {
        // A negative duration hides the text, but the pill keeps its minimum size so the layout
        // does not shift.
        if (duration >= Duration.ZERO) {
            Text(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 16.dp, end = 16.dp),
                text = (position - duration).toDurationString(),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                fontSize = 28.sp
            )
        }
    }
}

@Preview
@Composable
private fun AudioAdPaywallPreview() {
    QuariVioTheme {
    }
}
