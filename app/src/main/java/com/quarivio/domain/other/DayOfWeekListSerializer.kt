/*
 * Wraps ListSerializer over DayOfWeekSerializer in a named object, so a List<DayOfWeek> property
 * can name one serializer and each day is written as an int.
 */
package com.quarivio.domain.other

import com.soywiz.klock.DayOfWeek
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DayOfWeekListSerializer : KSerializer<List<DayOfWeek>> {
    private val listSerializer = ListSerializer(DayOfWeekSerializer)
    /**
     * Reusing the inner descriptor makes the encoded shape an ordinary list.
     */
    override val descriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder) = listSerializer.deserialize(decoder)

    override fun serialize(encoder: Encoder, value: List<DayOfWeek>) = listSerializer.serialize(encoder, value)
}
