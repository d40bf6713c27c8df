package com.quarivio.data.network

import com.quarivio.domain.model.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The token answer of every auth call that signs in. expiresIn counts seconds from now.
 */
@Serializable
class AuthResponse(
    @SerialName("token_type") val tokenType: String,
    @SerialName("access_token") val accessToken: String,
    @SerialName("refresh_token") val refreshToken: String,
    @SerialName("expires_in") val expiresIn: Long,
    @SerialName("user_id") val userId: User.Id,
)
