/*
 * Retrofit endpoints for gifts: each suspend call POSTs its request as the serialized body and
 * returns nothing.
 */
package com.quarivio.data.network

import retrofit2.http.Body
import retrofit2.http.POST

interface GiftsApi {

    @POST("gifts/create")
    suspend fun create(@Body request: CreateGiftRequest)

    @POST("gifts/redeem")
    suspend fun redeem(@Body request: RedeemGiftRequest)
}
