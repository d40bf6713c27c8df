/*
 * Serializable request body that marks a quote as liked or unliked, keyed by quote_id.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Quote
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class LikeQuoteRequest(
    @SerialName("quote_id")
    val quoteId: Quote.Id,
    val like: Boolean,
)
