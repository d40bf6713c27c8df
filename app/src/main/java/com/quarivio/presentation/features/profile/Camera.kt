/*
 * Draws the profile camera screen. It shows a live camera preview under a dark overlay with a
 * circular window, and switches to a confirmation view once the state holds an image URI.
 * QuarivioCamera collects the view model's state and passes the view model itself to CameraContent
 * as the actions receiver, so every button calls back into it. The circle geometry is worked out
 * twice: ForegroundWindow uses it to draw, and ConfirmPhoto uses it for the region it reports, so
 * the two formulas must stay in step.
 */
package com.quarivio.presentation.features.profile

import androidx.camera.view.PreviewView
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhotoLibrary
import androidx.compose.material.icons.outlined.Cancel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.presentation.common.ActionButton
import com.quarivio.presentation.common.CloseButton
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import kotlin.math.roundToInt

@Composable
fun QuarivioCamera(viewModel: CameraViewModel) {
    // Each new state value recomposes CameraContent below.
    val state by viewModel.uiState.collectAsState()

    // Keyed on Unit, so the effect is set up once when the screen enters composition, and
    // onDispose runs only when it leaves, not on recomposition.
    DisposableEffect(Unit) {
        onDispose {
            viewModel.onDispose()
        }
    }

    CameraContent(
        state = state,
        actions = viewModel,
    )
}

/**
 * Alias that delegates to QuarivioCamera with the same view model.
 */
@Composable
fun CameraScreen(viewModel: CameraViewModel) = QuarivioCamera(viewModel)

@Composable
internal fun CameraContent(
    state: CameraState,
    actions: CameraActions,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = dark,
    ) {
        // Provides the pixel constraints that ConfirmPhoto reads to compute the reported region.
        BoxWithConstraints {
            // A null URI shows the live preview; any non-null URI switches to the confirmation
            // view.
            if (state.imageUri == null) {
                PreviewCamera(
                    onCreatePreview = actions::onCreatePreview,
                    onTakePhoto = actions::onTakePhoto,
                    onChooseFromGallery = actions::chooseFromGallery
                )
            } else {
                ConfirmPhoto(
                    imagePath = state.imageUri,
                    onConfirm = actions::confirmPhoto
                )
            }

            // Declared last so it draws above the preview or confirmation layers in both modes.
            CloseButton(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .statusBarsPadding(),
                onClose = actions::popBackStack
            )
        }
    }
}

@Composable
private fun BoxWithConstraintsScope.ConfirmPhoto(
    imagePath: String,
    onConfirm: (PhotoRegion?) -> Unit,
) {
    // Pixel diameter of the circle drawn by ForegroundWindow, whose radius is minDimension / 2.1;
    // the two agree only while width is the smaller side. Example: maxWidth 1080 gives 1080 * 2 /
    // 2.1 ≈ 1028.57, rounded to 1029.
    val squareSize = (constraints.maxWidth * 2f / 2.1f).roundToInt()
    // Top edge of the square that encloses the circle, whose center sits at 40% of the height;
    // squareSize / 2 is integer division. Example: maxHeight 2340 and squareSize 1029 give 936 -
    // 514 = 422.
    val yOffset = (constraints.maxHeight * 0.4f - squareSize / 2).roundToInt()
    val viewportHeight = constraints.maxHeight

    // ContentScale.None draws the image at its own size without scaling it to the screen.
    AsyncImage(
        model = imagePath,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.None
    )

    // The gradient border marks the area that the confirm button reports.
    ForegroundWindow(drawBorder = true)

    // Controls
    Row(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 64.dp),
        horizontalArrangement = Arrangement.spacedBy(32.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The restart action passes null to onConfirm instead of a region.
        ActionButton(
            { onConfirm(null) },
            60.dp,
            content = CameraComposables.restartIcon
        )

        Image(
            painter = painterResource(id = R.drawable.ic_confirm_photo),
            contentDescription = null,
            modifier = Modifier
                .clip(RoundedCornerShape(45.dp))
                .clickableWithoutRipple {
                    // Reports the window's top offset, its diameter and the full viewport height,
                    // all in pixels taken from the constraints.
                    onConfirm(
                        PhotoRegion(
                            yOffset,
                            squareSize,
                            viewportHeight
                        )
                    )
                }
        )
    }
}

@Composable
private fun BoxScope.PreviewCamera(
    onCreatePreview: (PreviewView) -> Unit,
    onTakePhoto: () -> Unit,
    onChooseFromGallery: () -> Unit,
) {
    // The factory runs when the view is created, not on every recomposition, so onCreatePreview
    // receives the PreviewView once.
    AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
            PreviewView(context).also { onCreatePreview(it) }
        }
    )

    // Drawn after the preview so the dark overlay sits on top of it; this mode has no border.
    ForegroundWindow(drawBorder = false)

    Box(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 64.dp)
            .fillMaxWidth(),
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_take_photo),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .clip(RoundedCornerShape(45.dp))
                .clickableWithoutRipple(onTakePhoto)
        )

        // The gallery button sits at the end of the row, inset by 32dp, while the shutter image
        // stays centered.
        IconButton(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 32.dp),
            onClick = onChooseFromGallery,
            content = CameraComposables.moreIcon
        )
    }
}

@Composable
private fun ForegroundWindow(drawBorder: Boolean) {
    // An alpha below 1 makes the Canvas render into its own offscreen layer. The Xor-blended
    // circle then cancels the overlay only within that layer, leaving a transparent hole instead
    // of mixing with the content underneath.
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            // Imporant for drawing contour
            .graphicsLayer(alpha = 0.99f),
        onDraw = {
            val overlayColor = Color(0xBB000000)
            // Darken the whole area
            drawRect(
                color = overlayColor,
                size = size,
                blendMode = BlendMode.Xor,
            )
            // Cut circle window
            drawCircle(
                color = overlayColor,
                blendMode = BlendMode.Xor,
                radius = size.minDimension / 2.1f,
                center = Offset(x = size.width / 2, y = size.height * 0.4f),
            )
            // Draw border
            if (drawBorder) {
                // The stroke uses the same radius and center as the cut-out, so the 4-pixel ring
                // is centered on the window's edge.
                drawCircle(
                    brush = QuarivioTheme.horizontalGradientBrush,
                    radius = size.minDimension / 2.1f,
                    center = Offset(x = size.width / 2, y = size.height * 0.4f),
                    style = Stroke(width = 4f)
                )
            }
        }
    )
}

@Preview
@Composable
fun CameraPreview() {
    QuariVioTheme {

    }
}
