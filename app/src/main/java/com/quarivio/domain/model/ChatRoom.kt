/*
 * Holds one coach chat room as the backend's JSON gives it, with snake_case keys mapped by
 * SerialName. A room without messages may omit the last-message fields, which then default to id
 * 0, no unread messages and null.
 */
package com.quarivio.domain.model

import com.quarivio.domain.other.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

/**
 * A coach chat room: the user and one persona (peerId), with the state of its last message.
 */
@Serializable
data class ChatRoom(
    val id: Id,
    @SerialName("peer_id") val peerId: Creator.Id,
    @SerialName("last_message_id") val lastMessageId: Message.Id = Message.Id(0),
    @SerialName("last_seen_message_id") val lastSeenMessageId: Message.Id = Message.Id(0),
    @SerialName("unread_count") val unreadCount: Int = 0,
    @SerialName("last_message_is_mine") val lastMessageIsMine: Boolean? = null,
    @SerialName("last_message_text") val lastMessageText: String? = null,
    @SerialName("last_message_at")
    @Serializable(DateTimeSerializer::class)
    val lastMessageAt: DateTime? = null,
) {
    /**
     * As a value class, the id is serialized as its bare Int, not as an object.
     */
    @Serializable
    @JvmInline
    value class Id(val value: Int)

    /**
     * Empty; it makes ChatRoom.Companion available as a receiver for extension functions.
     */
    companion object
}
