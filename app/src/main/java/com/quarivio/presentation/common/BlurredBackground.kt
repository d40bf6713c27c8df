/*
 * Draws the image at url as a faint full-size background, blurred through BlurTransformation,
 * scaled to fill the height and shown at 10% opacity with no content description.
 */
package com.quarivio.presentation.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest

@Composable
fun BlurredBackground(url: String?) {
    val context = LocalContext.current

    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .transformations(BlurTransformation(25))
        .build()

    AsyncImage(
        model = imageRequest,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.FillHeight,
        alpha = 0.1f
    )
}
