/*
 * Turns a domain ChatRoom into a row, keeping only the id, peer and last message fields.
 */
package com.quarivio.data.room

import com.quarivio.domain.model.ChatRoom

@Suppress("NOTHING_TO_INLINE")
inline fun ChatRoom.toEntity(): ChatRoomEntity {
    return ChatRoomEntity(
        id = id.value,
        peerId = peerId.value,
        lastMessageId = lastMessageId.value,
        lastMessageText = lastMessageText,
    )
}
