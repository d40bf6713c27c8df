/*
 * Retrofit endpoint that fetches all audio ads as deserialized models.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.AudioAd
import retrofit2.http.GET

interface AdsApi {
    @GET("audio/ads")
    suspend fun getAds(): List<AudioAd>
}
