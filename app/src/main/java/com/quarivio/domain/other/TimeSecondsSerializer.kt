/*
 * Stores a klock Time as one int of seconds since midnight, keeping only hour and minute.
 */
package com.quarivio.domain.other

import com.soywiz.klock.Time
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object TimeSecondsSerializer : KSerializer<Time> {
    override val descriptor: SerialDescriptor
        get() = PrimitiveSerialDescriptor("TimeSeconds", PrimitiveKind.INT)

    // Encoded as seconds since midnight, with minute precision
    override fun deserialize(decoder: Decoder) = decoder.decodeInt().let { seconds ->
        val hours = seconds / SECONDS_IN_HOUR
        // For example, 30660 gives hours = 30660 / 3600 = 8, and the remainder 1860 / 60 gives 31
        // minutes, so 08:31.
        val minutes = (seconds - hours * SECONDS_IN_HOUR) / SECONDS_IN_MINUTE
        Time(hours, minutes)
    }

    /**
     * 08:31 writes 8 × 3600 + 31 × 60 = 30660, and seconds in the Time are not written.
     */
    override fun serialize(encoder: Encoder, value: Time) = encoder.encodeInt(value.hour * SECONDS_IN_HOUR + value.minute * SECONDS_IN_MINUTE)
}
