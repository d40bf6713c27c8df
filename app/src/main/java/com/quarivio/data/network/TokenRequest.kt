/*
 * Serializable request body that sends a device token.
 */
package com.quarivio.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class TokenRequest(
    @SerialName("device_token")
    val token: String
)
