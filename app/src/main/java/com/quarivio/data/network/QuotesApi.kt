/*
 * Fetches quotes, either as a feed sized by the n and len parameters or as a single quote by id.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Quote
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface QuotesApi {

    /**
     * A null userId leaves the me parameter out of the query.
     */
    @GET("quotes/feed2")
    suspend fun fetchFeed(@Query("n") max: Int, @Query("len") len: Int, @Query("me") userId: String?): List<Quote>

    @GET("quotes/{id}")
    suspend fun fetchQuote(@Path("id") id: Int): Quote
}
