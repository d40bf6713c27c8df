/*
 * Stores DailyAudioInfo in a DataStore as JSON text encoded to bytes. On read, malformed JSON
 * becomes a DataStore corruption error; on write, the whole value is encoded in one pass.
 */
package com.quarivio.presentation.features.widgets

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

object DailyInfoSerializer : Serializer<DailyAudioInfo> {
    /**
     * Used when nothing is stored yet: an empty track list, an index of -1 that points at no
     * entry, and no image.
     */
    override val defaultValue: DailyAudioInfo = DailyAudioInfo(tracks = emptyList(), currentIndex = -1, imagePath = null)

    override suspend fun readFrom(input: InputStream): DailyAudioInfo {
        try {
            return Json.decodeFromString(
                deserializer = DailyAudioInfo.serializer(),
                string = input.readBytes().decodeToString()
            )
        } catch (serializationException: SerializationException) {
            // Rethrowing as CorruptionException lets a DataStore corruption handler, if one is
            // set, replace the stored data instead of failing every read.
            throw CorruptionException("Could not read location data: ${serializationException.message}", serializationException)
        }
    }

    override suspend fun writeTo(t: DailyAudioInfo, output: OutputStream) {
        output.use {
            it.write(
                Json.encodeToString(
                    DailyAudioInfo.serializer(),
                    t
                ).encodeToByteArray()
            )
        }
    }
}
