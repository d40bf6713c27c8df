/*
 * Converts between the domain Message and rows of the messages table, with ids wrapped in value
 * types and time stored as Unix milliseconds.
 */
package com.quarivio.data.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.quarivio.domain.model.ChatRoom
import com.quarivio.domain.model.Message
import com.soywiz.klock.DateTime

/**
 * The composite key lets the same messageId appear once in each chat room.
 */
@Entity(tableName = MessageEntity.tableName, primaryKeys = ["messageId", "chatroomId"])
data class MessageEntity(
    val messageId: Int,
    val chatroomId: Int,
    val clientNonce: String?,
    val isMine: Boolean,
    val text: String,
    @ColumnInfo(name = "timestamp") val createdAt: Long,
) {
    fun toMessage() = Message(
        id = Message.Id(messageId),
        chatroomId = ChatRoom.Id(chatroomId),
        clientNonce = clientNonce,
        isMine = isMine,
        text = text,
        createdAt = DateTime(createdAt)
    )

    companion object {
        const val tableName = "messages"
    }
}

/**
 * unixMillisLong truncates to whole milliseconds, which toMessage reads back with DateTime.
 */
fun Message.toEntity() = MessageEntity(
    messageId = id.value,
    chatroomId = chatroomId.value,
    clientNonce = clientNonce,
    isMine = isMine,
    text = text,
    createdAt = createdAt.unixMillisLong,
)
