/*
 * Wraps a lower-level failure with a message and keeps the original exception as its cause.
 */
package com.quarivio.presentation.features.gifts

class RedeemGiftException(message: String, cause: Exception) : Exception(message, cause)
