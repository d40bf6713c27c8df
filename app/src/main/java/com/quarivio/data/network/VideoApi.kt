/*
 * Retrofit interface that fetches video lists, video topics and the creators attributed to a
 * video.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Video
import com.quarivio.domain.model.VideoTopic
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApi {
    @GET("video")
    suspend fun getVideos(@Query("me") userId: String): List<Video>

    @GET("video/topics")
    suspend fun getVideoTopics(): List<VideoTopic>

    @GET("video/{id}/attributions")
    suspend fun getVideoCreators(@Path("id") id: Int): List<Creator>

    /**
     * The three getVideos overloads differ only in their parameters. A String alone calls the
     * video endpoint. An Int alone is a creator id. An Int plus a user id is a topic id.
     */
    @GET("creators/{id}/videos")
    suspend fun getVideos(@Path("id") id: Int): List<Video>

    @GET("video/topics/{id}/videos")
    suspend fun getVideos(
        @Path("id") id: Int,
        @Query("me") userId: String
    ): List<Video>
}
