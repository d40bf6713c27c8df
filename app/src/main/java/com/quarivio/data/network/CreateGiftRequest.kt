/*
 * Holds a gift-creation payload that kotlinx.serialization encodes as JSON, sending properties
 * under snake_case keys where @SerialName gives one.
 */
package com.quarivio.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding needs every key; only openUrl can be reassigned.
 */
@Serializable
data class CreateGiftRequest(
    @SerialName("recipient_email") val recipientEmail: String,
    @SerialName("recipient_name") val recipientName: String,
    @SerialName("product_id") val productId: String,
    @SerialName("transaction_id") val transactionId: String,
    val nonce: String,
    @SerialName("created_at") val createdAt: Long,
    @SerialName("client_id") val clientId: String,
    @SerialName("client_secret") val clientSecret: String,
    @SerialName("open_url") var openUrl: String,
    val hash: String,
    @SerialName("gift_message") val giftMessage: String?,
)
