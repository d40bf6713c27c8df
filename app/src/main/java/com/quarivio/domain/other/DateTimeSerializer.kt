/*
 * Stores a DateTime as a string written with DEFAULT_FORMAT and read back with
 * DateTime.fromString.
 */
package com.quarivio.domain.other

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime
import com.soywiz.klock.format
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateTimeSerializer : KSerializer<DateTime> {
    override val descriptor = PrimitiveSerialDescriptor("DateTime", PrimitiveKind.STRING)

    /**
     * fromString gives a time with an offset, and local keeps its wall-clock time as a plain
     * DateTime, dropping that offset.
     */
    override fun deserialize(decoder: Decoder) = DateTime.fromString(decoder.decodeString()).local

    override fun serialize(encoder: Encoder, value: DateTime) = encoder.encodeString(DateFormat.DEFAULT_FORMAT.format(value))
}
