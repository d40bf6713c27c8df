/*
 * Immutable UI state for the chat room.
 */
package com.quarivio.presentation.features.coach

import com.quarivio.domain.model.Creator
import com.quarivio.presentation.common.BaseUiState

data class ChatRoomState(
    override val busy: Boolean,
    val persona: Creator?,
    val messages: List<MessageType>,
    val scrollToEnd: Boolean,
    val locked: Boolean
) : BaseUiState<ChatRoomState> {
    companion object {
        /**
         * Starts not busy, with no persona and no messages; the caller chooses only locked.
         */
        fun getInitial(locked: Boolean) = ChatRoomState(
            busy = false,
            persona = null,
            messages = emptyList(),
            scrollToEnd = false,
            locked = locked
        )
    }
    /**
     * Returns a new copy rather than mutating this instance.
     */
    override fun withBusy(busy: Boolean) = copy(busy = busy)
}
