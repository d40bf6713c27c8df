/*
 * Sends gift purchases and gift redemptions to the gifts API for the signed-in user. create builds
 * a signed request whose random nonce is shared with the gift link from branchHelper. redeem
 * refuses locally when the user is already elite. Both hand the request to apiCall from
 * BaseRepositoryImpl.
 */
package com.quarivio.data.services

import com.quarivio.R
import com.quarivio.data.network.CreateGiftRequest
import com.quarivio.data.network.GiftsApi
import com.quarivio.data.network.RedeemGiftRequest
import com.quarivio.data.other.BranchHelper
import com.quarivio.data.repositories.BaseRepositoryImpl
import com.quarivio.di.UserScope
import com.quarivio.domain.BackendException
import com.quarivio.domain.model.Gift
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.ProductId
import com.quarivio.domain.model.User
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.GiftsService
import com.quarivio.domain.services.StringResolver
import java.security.MessageDigest
import java.util.UUID
import javax.inject.Inject
import kotlinx.serialization.json.Json

@UserScope
class GiftsServiceImpl @Inject constructor(
    private val userId: String,
    private val api: GiftsApi,
    private val branchHelper: BranchHelper,
    private val stringResolver: StringResolver,
    authService: AuthService,
    json: Json,
) : BaseRepositoryImpl(stringResolver, authService, json), GiftsService {

    /**
     * The nonce is the gift's id in its link; the hash (SHA-256, hex) signs the nonce, creation
     * time and transaction with the client secret.
     */
    override suspend fun create(gift: Gift, email: String, name: String?, message: String?, transactionId: String) {
        // The same nonce goes into the request and into openUrl, so the link and the gift carry
        // one id.
        val nonce = UUID.randomUUID().toString()
        val createdAt = System.currentTimeMillis()
        // The input is the nonce, then the millisecond time, then transactionId, then the secret,
        // as bytes. The 32-byte digest becomes 64 lowercase hex characters, each byte padded to
        // two digits, so 0x0a gives "0a".
        val hash = MessageDigest.getInstance("SHA-256")
            .digest("$nonce$createdAt$transactionId$CLIENT_SECRET".toByteArray())
            .joinToString("") { "%02x".format(it) }
        // A null name is sent as an empty string, while a null message is passed on as null.
        val request = CreateGiftRequest(
            recipientEmail = email,
            recipientName = name.orEmpty(),
            productId = gift.type.backendCode,
            transactionId = transactionId,
            nonce = nonce,
            createdAt = createdAt,
            clientId = CLIENT_ID,
            clientSecret = CLIENT_SECRET,
            openUrl = branchHelper.getGiftUrl(gift.type, nonce, User.Id(userId)),
            hash = hash,
            giftMessage = message,
        )
        apiCall { api.create(request) }
    }

    override suspend fun redeem(productId: String, giftId: String, fromUserId: String) {
        // This is checked before any network call, so an elite user gets AlreadyElite with a
        // localized message and no redeem request is sent.
        if (Membership.isElite()) {
            throw BackendException.AlreadyElite(stringResolver.getString(R.string.already_elite_message))
        }
        apiCall { api.redeem(RedeemGiftRequest(ProductId(productId), giftId, User.Id(fromUserId))) }
    }
}
