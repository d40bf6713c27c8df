/*
 * Holds a signed-in user's token pair, expiry and id; toString shows only each token's first ten
 * characters.
 */
package com.quarivio.domain.model

import com.soywiz.klock.DateFormat
import com.soywiz.klock.DateTime

data class Credentials(
    val tokenType: String,
    val accessToken: String,
    val refreshToken: String,
    val expiresAt: DateTime,
    val userId: User.Id,
) {
    override fun toString(): String {
        return "Credentials(tokenType='$tokenType', accessToken='${accessToken.debugToken()}', " +
                "refreshToken='${refreshToken.debugToken()}', expiresAt=${expiresAt.toString(DateFormat.DEFAULT_FORMAT)}, " +
                "userId=$userId)"
    }
}

/**
 * Tokens shorter than ten characters print in full, still followed by the ellipsis.
 */
private fun String.debugToken() = "${take(10)}..."
