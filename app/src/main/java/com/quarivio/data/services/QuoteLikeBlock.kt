/*
 * Sends a like or unlike for one quote through the profile service's safeApiCall.
 */
package com.quarivio.data.services

import com.quarivio.data.network.LikeQuoteRequest
import com.quarivio.domain.model.Quote

class QuoteLikeBlock(private val impl: ProfileServiceImpl, private val quote: Quote, private val origLikes: List <Quote>, private val like: Boolean) {
    suspend fun run() {
        impl.safeApiCall {
            impl.api.likeQuote(
                LikeQuoteRequest(
                    quote.id,
                    like
                )
            )
        }?:run {
            // On a null result, the captured quote is written back to the repository and the
            // liked-quotes flow is reset to origLikes.
            impl.quotesRepository.update(listOf(quote))
            impl._likedQuotesFlow.value = origLikes
        }
    }
}
