/*
 * Retrofit reads for audio content: the topic list, and a single item fetched by its id.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import retrofit2.http.GET
import retrofit2.http.Path

interface AudioApi {
    @GET("audio/topics2")
    suspend fun getAudioTopics(): List<AudioTopic>

    /**
     * The id fills the {id} URL segment.
     */
    @GET("audio/{id}")
    suspend fun getAudio(
        @Path("id") id: Audio.Id,
    ): Audio
}
