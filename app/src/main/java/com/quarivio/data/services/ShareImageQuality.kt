package com.quarivio.data.services

/**
 * From 0 to 100
 */
internal const val JPEG_COMPRESSION_QUALITY = 70

/**
 * From 0 to 100
 */
internal const val PNG_COMPRESSION_QUALITY = 90
