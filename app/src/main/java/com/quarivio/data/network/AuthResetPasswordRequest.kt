package com.quarivio.data.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Asks the backend to mail a password reset link to email.
 */
@Serializable
class AuthResetPasswordRequest(
    val email: String,
    @SerialName("client_id") val clientId: String,
    @SerialName("client_secret") val clientSecret: String,
)
