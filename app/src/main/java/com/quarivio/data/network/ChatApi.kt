/*
 * Declares the Retrofit endpoints for coach chat: personas, room listing, creation and deletion,
 * message paging and posting, read marking, and stats. All methods suspend, so they are called
 * from coroutines.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Message
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ChatApi {
    @GET("coach/personas")
    suspend fun getPersonas(): List<Creator.Id>

    @POST("coach/chatrooms/{chatroomId}/messages/create")
    suspend fun createMessage(
        @Path("chatroomId") chatroomId: ChatRoom.Id,
        @Body request: CreateMessageRequest,
    ): Message

    @POST("coach/chatrooms/create")
    suspend fun createRoom(@Body request: CreateRoomRequest)

    @POST("coach/chatrooms/delete")
    suspend fun deleteRoom(@Body request: DeleteRoomRequest)

    @GET("coach/chatrooms")
    suspend fun getMyRooms(): List<ChatRoom>

    /**
     * Retrofit drops a null query parameter, so either message cursor may be left out.
     */
    @GET("coach/chatrooms/{chatroomId}/messages")
    suspend fun getMessages(
        @Path("chatroomId") chatroomId: ChatRoom.Id,
        @Query("before") before: Message.Id?,
        @Query("after") after: Message.Id?,
    ): List<Message>

    /**
     * The default EmptyBody lets callers pass only the room id while the POST still sends a body.
     */
    @POST("coach/chatrooms/{chatroomId}/seen")
    suspend fun markMessagesRead(
        @Path("chatroomId") chatroomId: ChatRoom.Id,
        @Body request: EmptyBody = EmptyBody,
    )

    @GET("coach/stats")
    suspend fun getStats(): UserStats
}
