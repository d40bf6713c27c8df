/*
 * Serializes a Duration as a whole number of seconds, stored as a long primitive and read back as
 * seconds.
 */
package com.quarivio.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

object DurationSecondsSerializer : KSerializer<Duration> {
    override val descriptor = PrimitiveSerialDescriptor("DurationSeconds", PrimitiveKind.LONG)
    override fun deserialize(decoder: Decoder) = decoder.decodeLong().toDuration(DurationUnit.SECONDS)
    override fun serialize(encoder: Encoder, value: Duration) {
        // inWholeSeconds drops any fraction, so 1.9 seconds is written as 1 and reads back as one
        // second.
        encoder.encodeLong(value.inWholeSeconds)
    }
}
