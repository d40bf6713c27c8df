/*
 * Retrofit interface with one suspend call that returns a Recommendations object from
 * users/home-recommended2.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Recommendations
import retrofit2.http.GET

interface UsersApi {

    @GET("users/home-recommended2")
    suspend fun getRecommendations(): Recommendations
}
