/*
 * Checks that blurring a half black, half white bitmap with radius 5 greys the two columns at the
 * edge, while the outermost columns stay pure black and pure white.
 */
package com.quarivio.presentation.common

import android.graphics.Bitmap
import android.graphics.Color
import coil.size.Size
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BlurTransformationTest {

    @Test
    fun blurSoftensASharpEdge() {
        val input = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888)
        // The edge lies between x = 19 and x = 20. Columns 0 and 39 are 19 and 20 pixels from it,
        // beyond the radius of 5.
        for (x in 0 until 40) for (y in 0 until 10) input.setPixel(x, y, if (x < 20) Color.BLACK else Color.WHITE)

        val output = runBlocking { BlurTransformation(5).transform(input, Size.ORIGINAL) }

        val left = Color.red(output.getPixel(19, 5))
        val right = Color.red(output.getPixel(20, 5))
        assertTrue("edge softened: $left, $right", left in 1..254 && right in 1..254)
        assertTrue(Color.red(output.getPixel(0, 5)) == 0 && Color.red(output.getPixel(39, 5)) == 255)
    }
}
