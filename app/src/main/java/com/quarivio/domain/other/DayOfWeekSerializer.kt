/*
 * Stores a klock DayOfWeek as a single int rather than by name.
 */
package com.quarivio.domain.other

import com.soywiz.klock.DayOfWeek
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DayOfWeekSerializer : KSerializer<DayOfWeek> {
    override val descriptor = PrimitiveSerialDescriptor("DayOfWeek", PrimitiveKind.INT)

    // Encoded as 1-based day index
    override fun deserialize(decoder: Decoder) = decoder.decodeInt().let { DayOfWeek[it - 1] }

    /**
     * index1 is index0 plus one, so the day with index0 0 is written as 1, and deserialize
     * subtracts 1 to look it up again.
     */
    override fun serialize(encoder: Encoder, value: DayOfWeek) = encoder.encodeInt(value.index1)
}
