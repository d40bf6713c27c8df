package com.quarivio.presentation.features.profile

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

private fun Bitmap.saveToFile(file: File) {
    // If the file already exists, it is kept, and FileOutputStream then truncates and overwrites
    // it.
    file.createNewFile()

    FileOutputStream(file).use {
        val stream = ByteArrayOutputStream()
        this.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, stream)
        it.write(stream.toByteArray())
        it.flush()
    }
}

private const val QUARIVIO_PROFILE_PHOTO_SIZE: Int = 375

/**
 * JPEG quality on the 0 to 100 scale.
 */
private const val PHOTO_QUALITY = 90
