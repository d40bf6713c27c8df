/*
 * Coil transformation that blurs each loaded bitmap with the RenderScript Toolkit at a fixed
 * radius.
 */
package com.quarivio.presentation.common

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation
import com.google.android.renderscript.Toolkit

private const val MAX_BLUR_RADIUS = 25


class BlurTransformation(
    private val radius: Int = DEFAULT_RADIUS
) : Transformation {

    init {
        // For example, a radius of 26 throws IllegalArgumentException at construction.
        require(radius in 0..MAX_BLUR_RADIUS) { "radius must be in [0, $MAX_BLUR_RADIUS]." }
    }

    /**
     * The key includes the radius, so images blurred at different radii are cached apart.
     */
    override val cacheKey: String = javaClass.name + "-" + radius

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        return Toolkit.blur(input, radius)
    }

    private companion object {

        private const val DEFAULT_RADIUS = 10
    }
}
