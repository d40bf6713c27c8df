/*
 * Suspending contract for creating a gift tied to a transaction, and for redeeming one by its ids.
 */
package com.quarivio.domain.services

import com.quarivio.domain.model.Gift
import java.io.IOException
import java.security.NoSuchAlgorithmException

interface GiftsService {
    /**
     * Java callers see both exceptions as checked; name and message may be null.
     */
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    suspend fun create(gift: Gift, email: String, name: String?, message: String?, transactionId: String)
    suspend fun redeem(productId: String, giftId: String, fromUserId: String)
}
