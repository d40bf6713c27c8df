// A stand-in for com.google.android.renderscript.Toolkit (the RenderScript intrinsics replacement
// toolkit, which is not served): only blur, done in plain Kotlin. Not the real library.
package com.google.android.renderscript

import android.graphics.Bitmap

object Toolkit {

    /**
     * Box blur of the given radius, run along the rows and then along the columns, into a new
     * ARGB_8888 bitmap of the same size. Pixels beyond the edges repeat the edge pixel.
     */
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        val width = inputBitmap.width
        val height = inputBitmap.height
        val pixels = IntArray(width * height)
        val rowsBlurred = IntArray(width * height)
        inputBitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        blurLines(pixels, rowsBlurred, width, height, 1, width, radius)
        blurLines(rowsBlurred, pixels, height, width, width, 1, radius)
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply {
            setPixels(pixels, 0, width, 0, 0, width, height)
        }
    }

    /** Each of [lines] lines holds [length] pixels [step] apart; lines start [lineStep] apart. */
    private fun blurLines(
        src: IntArray, dst: IntArray, length: Int, lines: Int, step: Int, lineStep: Int, radius: Int,
    ) {
        val count = 2 * radius + 1
        for (line in 0 until lines) {
            val start = line * lineStep
            for (i in 0 until length) {
                var a = 0
                var r = 0
                var g = 0
                var b = 0
                for (k in i - radius..i + radius) {
                    val p = src[start + k.coerceIn(0, length - 1) * step]
                    a += p ushr 24
                    r += p shr 16 and 0xFF
                    g += p shr 8 and 0xFF
                    b += p and 0xFF
                }
                dst[start + i * step] =
                    (a / count shl 24) or (r / count shl 16) or (g / count shl 8) or (b / count)
            }
        }
    }
}
