/*
 * Converts klock Date values to and from one string, written and parsed with the same FORMAT1
 * pattern, so a Date field annotated with it is stored as text.
 */
package com.quarivio.domain.other

import com.soywiz.klock.Date
import com.soywiz.klock.DateFormat
import com.soywiz.klock.format
import com.soywiz.klock.parseDate
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DateSerializer : KSerializer<Date> {
    override val descriptor = PrimitiveSerialDescriptor("Date", PrimitiveKind.STRING)

    /**
     * Input must match the FORMAT1 text that serialize writes, or parsing will not yield a Date.
     */
    override fun deserialize(decoder: Decoder): Date = DateFormat.FORMAT1.parseDate(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Date) = encoder.encodeString(DateFormat.FORMAT1.format(value))
}
