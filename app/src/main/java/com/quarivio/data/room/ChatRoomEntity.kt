/*
 * Stores a chat room's id, peer and last known message as a Room row, and rebuilds the domain
 * ChatRoom by merging that row with a possibly newer message passed in by the caller. Read state
 * is not stored, so the rebuilt room always starts with lastSeenMessageId 0 and unreadCount 0.
 */
package com.quarivio.data.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Message

@Entity(tableName = ChatRoomEntity.tableName)
data class ChatRoomEntity(
    @PrimaryKey val id: Int,
    val peerId: Int,
    val lastMessageId: Int,
    val lastMessageText: String?,
) {

    /**
     * The newer message wins. With a stored lastMessageId of 10, a message with id 12 gives id 12
     * and its text, isMine and createdAt. A message with id 10 keeps the stored id and text but
     * still supplies isMine and createdAt. A message with id 8, or no message at all, keeps the
     * stored id and text and leaves isMine and createdAt null.
     */
    fun toChatRoom(lastMessage: Message?): ChatRoom {
        return ChatRoom(
            id = ChatRoom.Id(id),
            peerId = Creator.Id(peerId),
            lastMessageId = if (lastMessage != null) {
                if (lastMessage.id.value > lastMessageId) {
                    lastMessage.id
                } else {
                    Message.Id(lastMessageId)
                }
            } else {
                Message.Id(lastMessageId)
            },
            lastSeenMessageId = Message.Id(0),
            unreadCount = 0,
            lastMessageIsMine = lastMessage?.takeIf { it.id.value >= lastMessageId }?.isMine,
            lastMessageText = if (lastMessage != null) {
                if (lastMessage.id.value > lastMessageId) {
                    lastMessage.text
                } else {
                    lastMessageText
                }
            } else {
                lastMessageText
            },
            lastMessageAt = lastMessage?.takeIf { it.id.value >= lastMessageId }?.createdAt,
        )
    }

    companion object {
        const val tableName = "chatrooms"
    }
}
