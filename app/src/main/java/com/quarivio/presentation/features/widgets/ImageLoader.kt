/*
 * Downloads an image through the app-wide Coil loader and returns the absolute path of its
 * disk-cache file. Returns null when the request fails or no cache entry exists.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult

suspend fun loadImage(context: Context, imageUrl: String): String? {
    val request = ImageRequest.Builder(context)
        .data(imageUrl)
        .build()
    val imageLoader = Coil.imageLoader(context)
    val imageResult = imageLoader.execute(request)
    return if (imageResult is SuccessResult) {
        // The URL is used as the disk-cache key, and the snapshot is closed after its path is
        // read.
        imageLoader.diskCache?.openSnapshot(imageUrl)?.use {
            it.data.toFile().absolutePath
        }
    } else {
        null
    }
}
