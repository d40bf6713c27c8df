/*
 * Draws a full-screen screen with a background image, a title, a message, a top-left close icon
 * and a call-to-action button, and reports which exit the user took through
 * EliteCongratulationActions. CongratulateScreen passes the SubscribeViewModel in as those
 * actions. EliteCongratulation adds a dispose hook and leaves drawing to
 * EliteCongratulationContent, which holds no state and only passes click results up.
 */
package com.quarivio.presentation.features.subscribe

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.presentation.common.CongratulationButton
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark

/**
 * closeCongratulation gets true from the call-to-action button and false from the close icon.
 * onDispose runs once, when the screen leaves composition.
 */
interface EliteCongratulationActions {
    fun closeCongratulation(startJourney: Boolean)
    fun onDispose()
}

/**
 * Compiles only because SubscribeViewModel implements EliteCongratulationActions.
 */
@Composable
fun CongratulateScreen(viewModel: SubscribeViewModel) = EliteCongratulation(viewModel)

@Composable
fun EliteCongratulation(actions: EliteCongratulationActions) {
    // A Unit key means the effect never restarts on recomposition, so actions.onDispose fires
    // once, when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            actions.onDispose()
        }
    }
    // Forwards the click's Boolean unchanged.
    EliteCongratulationContent { actions.closeCongratulation(it) }
}

/**
 * Takes only a lambda, so the preview can render it without a view model.
 */
@Composable
internal fun EliteCongratulationContent(onClose: (claimClicked: Boolean) -> Unit) {
    Surface(color = dark) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Fit keeps the image's aspect ratio, so where the screen's ratio differs, the dark
            // Surface shows around it.
            Image(
                painter = painterResource(id = R.drawable.congrats_elite_bg),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Fit,
            )
            // statusBarsPadding keeps the icon from sitting under the status bar.
            IconButton(
                onClick = { onClose(false) },
                modifier = Modifier.align(Alignment.TopStart).statusBarsPadding()
            ) {
                EliteCongratulationIcon()
            }
            // No alignment modifier is applied here.
            CongratulationButton(
                textId = R.string.start_your_journey,
                onClick = { onClose(true) },
            )
            Text(
                text = stringResource(id = R.string.quarivio_elite),
                modifier = Modifier.align(Alignment.TopCenter).padding(top = 84.dp),
                fontSize = 41.sp,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(id = R.string.enjoy_first_step),
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 112.dp),
                fontSize = 25.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The empty lambda makes clicks do nothing in the preview.
 */
@Preview
@Composable
private fun EliteCongratulationPreview() {
    QuariVioTheme {
        EliteCongratulationContent { }
    }
}
