/*
 * Serializable request body carrying a single chat room id, sent under the JSON key chatroom_id.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.ChatRoom
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class DeleteRoomRequest(
    @SerialName("chatroom_id")
    val chatroomId: ChatRoom.Id
)
