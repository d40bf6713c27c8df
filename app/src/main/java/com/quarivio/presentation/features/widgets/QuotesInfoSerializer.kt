/*
 * Converts widget state to and from UTF-8 JSON bytes for DataStore, and rethrows decode failures
 * as CorruptionException, which DataStore treats as a damaged file rather than a general error.
 */
package com.quarivio.presentation.features.widgets

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.quarivio.presentation.features.quotes.QuoteTheme
import kotlinx.serialization.SerializationException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.io.InputStream
import java.io.OutputStream

internal object QuotesInfoSerializer : Serializer<QuotesInfo> {

    /**
     * Used when no file exists yet, so index -1 points at no element of the empty list.
     */
    override val defaultValue: QuotesInfo =
        QuotesInfo(emptyList(), -1, QuoteTheme.defaultTheme.id, null)

    override suspend fun readFrom(input: InputStream) =
        try {
            Json.decodeFromString<QuotesInfo>(input.readBytes().decodeToString())
        } catch (e: SerializationException) {
            throw CorruptionException("Could not read location data: ${e.message}", e)
        }


    override suspend fun writeTo(t: QuotesInfo, output: OutputStream) {
        // The use block closes the stream after writing.
        output.use { it.write(Json.encodeToString(t).encodeToByteArray()) }
    }
}
