/*
 * Retrofit interface with two suspend calls that return a user's popular or recent audio lists;
 * each call passes the user id as the me query parameter.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Audio
import retrofit2.http.GET
import retrofit2.http.Query

interface UserAudioApi {
    @GET("audio/popular")
    suspend fun getPopularAudios(
        @Query("me") userId: String
    ): List<Audio>

    @GET("audio/recent")
    suspend fun getRecentAudios(
        @Query("me") userId: String
    ): List<Audio>
}
