package com.quarivio.domain.model

import com.quarivio.domain.other.DateTimeSerializer
import com.soywiz.klock.DateTime
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One message inside a [ChatRoom].
 *
 * [isMine] tells whether the message was written by the current user; [usage]
 * carries optional token counts (prompt / completion / total).
 */
@Serializable
data class Message(
    val id: Id = Id.Unset,
    @SerialName("chatroom_id")
    val chatroomId: ChatRoom.Id,
    @SerialName("client_nonce")
    val clientNonce: String?,
    @SerialName("is_mine")
    val isMine: Boolean,
    val text: String,
    @SerialName("created_at")
    @Serializable(DateTimeSerializer::class)
    val createdAt: DateTime,
    val usage: Usage? = null,
) {
    /**
     * Serialized as a plain Int on the wire.
     */
    @Serializable
    @JvmInline
    value class Id(val value: Int) {
        companion object {
            // Sentinel for an id that hasn't been set.
            val Unset = Id(Int.MIN_VALUE)
        }

        fun isUnset(): Boolean = this == Unset
        /**
         * Orders by the raw Int, so Unset (Int.MIN_VALUE) sorts before every other id.
         */
        operator fun compareTo(other: Id) = this.value.compareTo(other.value)

        /**
         * Stricter than isUnset: Unset, zero and every negative value fail here, so only positive
         * ids pass.
         */
        fun isValid() = value > 0

        /**
         * Prints the bare number, e.g. Id(42) gives "42".
         */
        override fun toString() = value.toString()
    }

    /**
     * Token-usage breakdown of a message.
     *
     * Wire field names are snake_case, hence the explicit [SerialName]s.
     */
    @Serializable
    class Usage(
        @SerialName("completion_tokens")
        val completionTokens: Int? = null,
        @SerialName("prompt_tokens")
        val promptTokens: Int? = null,
        @SerialName("total_tokens")
        val totalTokens: Int? = null,
    )
}
