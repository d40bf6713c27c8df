/*
 * Shows the commute screen, where the user picks a commute length on a slider and sees up to four
 * track images with listen and gamble buttons. Commute collects the view model's uiState and
 * passes it to the stateless CommuteContent, binding its callbacks to view model methods. Slider
 * changes go back through changeCommuteTime, and the view model's new state flows back in as
 * recomposition. The thumb and mark composables share the file-level size values with TimeSlider,
 * so their sizes and corner radii stay in step.
 */
package com.quarivio.presentation.features.home.commute

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Casino
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.common.QuarivioOutlinedButton
import com.quarivio.presentation.common.QuarivioSlider
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.dark
import kotlinx.collections.immutable.ImmutableList

/**
 * Stops offered by the slider: nine values in ten-minute steps, from 10 to 90.
 */
private val commuteMinutesRange = intArrayOf(10, 20, 30, 40, 50, 60, 70, 80, 90)
/**
 * Shared by TimeSlider and SliderThumb; the thumb's corner radius is half of this (40.dp), which
 * makes it a circle.
 */
private val thumbSize = 80.dp
/**
 * Marks use half of this (6.5.dp) as their corner radius, so each mark is drawn as a circle.
 */
private val markSize = 13.dp

@Composable
fun CommuteScreen(viewModel: CommuteViewModel) = Commute(viewModel)

@Composable
internal fun Commute(viewModel: CommuteViewModel) {
    // The `by` delegate reads the latest emitted state, so every new uiState value recomposes the
    // content below.
    val state by viewModel.uiState.collectAsState()
    // Method references keep CommuteContent free of the view model, which lets the preview drive
    // it with plain lambdas.
    CommuteContent(
        state = state,
        onBack = viewModel::popBackStack,
        onCommuteTimeChanged = viewModel::changeCommuteTime,
        onListen = viewModel::startListening,
        onGamble = viewModel::gamble
    )
}

/**
 * Box children draw in order, so the background sits underneath and each later child is drawn over
 * the earlier ones.
 */
@Composable
internal fun CommuteContent(
    state: CommuteState,
    onBack: () -> Unit,
    onCommuteTimeChanged: (Int) -> Unit,
    onListen: () -> Unit,
    onGamble: () -> Unit
) {
    Surface(modifier = Modifier.fillMaxSize(), color = dark) {
        Box(contentAlignment = Alignment.TopStart) {
            HipBackground()
            IconButton(onClick = onBack, modifier = Modifier.statusBarsPadding()) {
                Image(painter = painterResource(id = R.drawable.ic_back_button), contentDescription = null)
            }
            // The spinner appears only while state.busy is true, placed at the top end, across
            // from the back button.
            if (state.busy) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .statusBarsPadding()
                )
            }
            // Padding is applied before statusBarsPadding, so the column starts 42.dp plus the
            // status bar inset from the top.
            Column(
                Modifier
                    .padding(top = 42.dp)
                    .statusBarsPadding()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = stringResource(id = R.string.how_long_is_your),
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = stringResource(id = R.string.commute_q),
                    fontSize = 39.sp,
                    fontWeight = FontWeight.Bold
                )
                // The slider shows state.commuteMinutes and reports each picked stop through
                // onCommuteTimeChanged.
                TimeSlider(state.commuteMinutes, onCommuteTimeChanged)
                CommuteTracks(state.tracks, onListen, onGamble)
            }
        }
    }
}


/**
 * With fewer than four tracks, the remaining tiles get a null audio. Tracks after the fourth are
 * not shown.
 */
@Composable
private fun ColumnScope.CommuteTracks(
    tracks:ImmutableList<Audio>,
    onListen: () -> Unit,
    onGamble: () -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier
            .align(Alignment.CenterHorizontally)
            .padding(top = 48.dp, bottom = 64.dp)
            .size(width = 335.dp, height = 300.dp)
            .background(Color.Black)
            .clip(RoundedCornerShape(8.dp))
    ) {
        // Because size is applied after padding, maxWidth and maxHeight are 335.dp and 300.dp, so
        // each tile is 167.5.dp by 150.dp.
        with(maxWidth / 2) {
            val width = this
            with(maxHeight / 2) {
                val height = this
                // Tracks fill the tiles in reading order: top start, top end, bottom start, bottom
                // end. getOrNull avoids an index error when the list is short.
                ImageTile(tracks.getOrNull(0), Modifier.size(width, height).align(Alignment.TopStart))
                ImageTile(tracks.getOrNull(1), Modifier.size(width, height).align(Alignment.TopEnd))
                ImageTile(tracks.getOrNull(2), Modifier.size(width, height).align(Alignment.BottomStart))
                ImageTile(tracks.getOrNull(3), Modifier.size(width, height).align(Alignment.BottomEnd))
            }
        }
        // It sits centred where the four tiles meet and is drawn after them, so it stays on top.
        QuarivioOutlinedButton(
            onClick = onListen,
            modifier = Modifier.align(Alignment.Center)
        ) {
            Icon(Icons.Default.Headphones, null)
        }
        // A 60.dp button with a 30.dp corner radius is round; it is inset 8.dp from the bottom-end
        // corner.
        OutlinedButton(
            onClick = onGamble,
            shape = RoundedCornerShape(30.dp),
            border = BorderStroke(2.dp, QuarivioTheme.horizontalGradientBrush),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = dark,
                contentColor = Color.White
            ),
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(end = 8.dp, bottom = 8.dp)
                .size(60.dp),
        ) {
            Icon(Icons.Default.Casino, null)
        }
    }
}

/**
 * FillWidth scales each image so that its width matches the tile width. A null audio gives
 * AsyncImage a null model.
 */
@Composable
private fun ImageTile(audio: Audio?, modifier: Modifier) {
    // Falls back to the creator's picture when the track has no artwork
    AsyncImage(
        model = audio?.imageUrl ?: audio?.creatorProfilePicUrl,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.FillWidth
    )
}

/**
 * The empty sliderLine lambda draws no track line, so only the marks and the thumb are shown. The
 * mark lambda ignores its first two arguments, so every mark looks the same.
 */
@Composable
private fun TimeSlider(minutes: Int, onValueChanged: (Int) -> Unit) {
    QuarivioSlider(
        value = minutes,
        range = commuteMinutesRange,
        thumbSize = thumbSize,
        markSize = markSize,
        sliderLine = { _, _ -> },
        sliderThumb = { value, modifier -> SliderThumb(value = value, modifier = modifier) },
        sliderMark = { _, _, modifier -> SliderMark(modifier = modifier) },
        onValueChanged = onValueChanged
    )
}

/**
 * Both labels are centred in the circle. Offsetting the number 8.dp up and the unit label 16.dp
 * down stacks them vertically without a Column.
 */
@Composable
internal fun SliderThumb(value: Int, modifier: Modifier) {
    Box(
        modifier
            .size(thumbSize)
            .background(QuarivioTheme.horizontalGradientBrush, RoundedCornerShape(thumbSize / 2)),
        Alignment.Center
    ) {
        Text(
            text = value.toString(),
            modifier = Modifier.offset(y = (-8).dp),
            fontSize = 40.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(id = R.string.min),
            modifier = Modifier.offset(y = 16.dp),
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * A small dark circle shaded with a vertical gradient, sized by markSize.
 */
@Composable
internal fun SliderMark(modifier: Modifier) {
    Box(
        modifier = modifier
            .size(markSize)
            .background(
                Brush.verticalGradient(
                    listOf(Color(0xFF2D2D2D), Color(0xFF232323))
                ),
                RoundedCornerShape(markSize / 2)
            )
    )
}

@Preview
@Composable
fun CommutePreview() {
    QuariVioTheme {
        // Renders the screen with CommuteState.Initial and no-op callbacks, so interacting with
        // the preview changes nothing.
        CommuteContent(
            state = CommuteState.Initial,
            onBack = {},
            onCommuteTimeChanged = {},
            onListen = {},
            onGamble = {}
        )
    }
}
