/*
 * Models a backend error body as one code field and names the known code strings, so a decoded
 * error can be matched against them.
 */
package com.quarivio.data.network

import kotlinx.serialization.Serializable

@Serializable
class BackendError(val code: Code) {

    /**
     * As an inline value class, Code serializes as its bare string and compares by it.
     */
    @JvmInline
    @Serializable
    value class Code(val code: String)

    companion object {
        val UserNotFound = Code("user_not_found")
        val InvalidPassword = Code("invalid_password")
        val InvalidTokenSignature = Code("invalid_token_signature")
        val UserAlreadyExists = Code("user_already_exists")
        val TokenExpired = Code("token_expired")
        val AuthorizationRequired = Code("authorization_required")
        val InvalidUserId = Code("invalid_user_id")
        val InvalidRefreshToken = Code("invalid_refresh_token")
        val InvalidCode = Code("invalid_code")
        val InvalidResetToken = Code("invalid_reset_token")
        val NotFound = Code("not_found")
        val AlreadyRedeemed = Code("already_redeemed")
    }
}
