/*
 * Maps subscription plan types to and from fixed external product strings during serialization.
 * Each of the three plan types has exactly one code, so encoding and then decoding gives back the
 * same type.
 */
package com.quarivio.domain.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ExternalProductSerializer : KSerializer<SubscriptionPlan.Type> {

    private const val externalMonthly = "external_monthly"
    private const val externalYearly = "external_yearly"
    private const val externalLifetime = "externalLifetime"

    override val descriptor = PrimitiveSerialDescriptor("BillingPeriod", PrimitiveKind.STRING)
    /**
     * Any other string, including one differing only in case, makes decoding throw
     * IllegalStateException through error, with the offending code in the message.
     */
    override fun deserialize(decoder: Decoder) = when (val code = decoder.decodeString()) {
        externalMonthly -> SubscriptionPlan.Type.Monthly
        externalYearly -> SubscriptionPlan.Type.Annual
        externalLifetime -> SubscriptionPlan.Type.Lifetime
        else -> error("Unknown external product id: $code")
    }

    override fun serialize(encoder: Encoder, value: SubscriptionPlan.Type) {
        encoder.encodeString(
            when (value) {
                SubscriptionPlan.Type.Monthly -> externalMonthly
                SubscriptionPlan.Type.Annual -> externalYearly
                SubscriptionPlan.Type.Lifetime -> externalLifetime
            }
        )
    }

}
