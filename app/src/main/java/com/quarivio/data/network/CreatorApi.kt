/*
 * Retrofit suspend endpoints that return the prime creator list, or one creator looked up by an id
 * placed in the path.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Creator
import retrofit2.http.GET
import retrofit2.http.Path

interface CreatorApi {

  @GET("creators/prime")
  suspend fun getPrimeCreators(): List<Creator>

  @GET("creators/{id}")
  suspend fun getCreator(@Path("id") id: Creator.Id): Creator
}
