/*
 * Declares chat operations for rooms with personas: listing personas and rooms, creating and
 * leaving rooms, sending and paging messages, and marking them read. Beside these calls it exposes
 * a lock state, the ids of rooms whose messages were marked, and each room's latest message paired
 * with its room id.
 */
package com.quarivio.domain.services

import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Message
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ChatService {
    val lockFlow: StateFlow<Boolean>
    suspend fun getPersonas(): List<Creator>
    suspend fun getRoom(chatroomId: ChatRoom.Id): ChatRoom
    suspend fun getMyRooms(): List<ChatRoom>
    suspend fun createRoom(personaId: Creator.Id)
    suspend fun sendMessage(chatroomId: ChatRoom.Id, text: String, clientNonce: String): Message
    /**
     * The before and after message ids are both nullable, so either bound may be left open.
     */
    suspend fun getMessages(chatroomId: ChatRoom.Id, before: Message.Id?, after: Message.Id?): List<Message>
    val markedMessagesFlow: Flow<ChatRoom.Id>
    suspend fun markMessagesRead(chatroomId: ChatRoom.Id)
    val lastMessageFlow: Flow<Pair<ChatRoom.Id, Message>>
    suspend fun leaveRoom(chatroomId: ChatRoom.Id)
}
