/*
 * Serializable message payload; clientNonce is sent under the key client_nonce.
 */
package com.quarivio.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class CreateMessageRequest(
    @SerialName("client_nonce") val clientNonce: String,
    val text: String,
)
