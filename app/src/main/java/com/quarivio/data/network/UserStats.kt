/*
 * Response model holding the user's message count, read from the total_messages JSON key.
 */
package com.quarivio.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UserStats(
    @SerialName("total_messages") val totalMessages: Int,
)
