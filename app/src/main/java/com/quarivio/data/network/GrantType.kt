/*
 * Inline value class wrapping a grant type string; kotlinx.serialization writes it as the bare
 * string, not an object.
 */
package com.quarivio.data.network

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class GrantType(val value: String) {

    /**
     * Five predefined grant types; other strings can still be wrapped directly.
     */
    companion object {
        val Password = GrantType("password")
        val ResetToken = GrantType("reset_token")
        val Facebook = GrantType("facebook")
        val Apple = GrantType("apple")
        val RefreshToken = GrantType("refresh_token")
    }
}
