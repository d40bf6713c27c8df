/*
 * Request body that pairs a product and the giving user with an id; product_id and from_user_id
 * rename two keys, and id keeps its own name.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.ProductId
import com.quarivio.domain.model.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RedeemGiftRequest(
    @SerialName("product_id")
    val productId: ProductId,
    val id: String,
    @SerialName("from_user_id")
    val fromUserId: User.Id
)
