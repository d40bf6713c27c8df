/*
 * Retrofit suspend endpoint that searches audio and decodes the response into a SearchResult.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.SearchResult
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchApi {

    @GET("audio/search2")
    suspend fun search(
        @Query("q") query: String,
        @Query("sets") sets: SearchSet,
        @Query("me") userId: String?
    ): SearchResult
}
