/*
 * Wraps a RevenueCat purchases error code and optional underlying message in a runtime exception
 * whose toString prints all three.
 */
package com.quarivio.data.services

import com.revenuecat.purchases.PurchasesErrorCode

class RevenueCatException(
    message: String,
    val code: PurchasesErrorCode,
    private val underlyingErrorMessage: String?
) : RuntimeException(message) {

    override fun toString() = "RevenueCatException(" +
            "message = $message, " +
            "code = $code, " +
            "underlyingErrorMessage = $underlyingErrorMessage" +
            ")"
}
