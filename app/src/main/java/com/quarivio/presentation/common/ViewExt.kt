/*
 * Draws a view onto a new ARGB_8888 bitmap sized to its current width and height.
 */
package com.quarivio.presentation.common

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

fun View.takeScreenshot(): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}
