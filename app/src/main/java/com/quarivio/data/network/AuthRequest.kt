/*
 * Describes an authentication request body for kotlinx.serialization, mapping camelCase properties
 * to snake_case wire names through @SerialName.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only clientId and clientSecret have no default, so every instance must supply them; all other
 * fields default to null, letting callers set just the ones a given request uses.
 */
@Serializable
class AuthRequest(
    val email: String? = null,
    val password: String? = null,
    @SerialName("user_id") val userId: User.Id? = null,
    @SerialName("grant_type") val grantType: GrantType? = null,
    @SerialName("client_id") val clientId: String,
    @SerialName("client_secret") val clientSecret: String,
    @SerialName("reset_token") val resetToken: String? = null,
    @SerialName("refresh_token") val refreshToken: String? = null,
    @SerialName("facebook_user_id") val facebookUserId: String? = null,
    @SerialName("facebook_token") val facebookToken: String? = null,
    @SerialName("app_user_id") val appUserId: String? = null,
    @SerialName("confirm_deletion") val confirmDeletion: Boolean? = null,
)
