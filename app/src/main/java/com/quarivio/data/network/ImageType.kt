/*
 * Inline value class serialized as its bare string; the one constant, JPEG, wraps "jpg".
 */
package com.quarivio.data.network

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ImageType(val value: String) {

    companion object {
        val JPEG = ImageType("jpg")
    }
}
