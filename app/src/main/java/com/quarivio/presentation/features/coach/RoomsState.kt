/*
 * Immutable UI state of the rooms list. It holds a busy flag and the rooms, which stay null until
 * the first load sets them.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.runtime.Immutable

import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.model.ChatRoomInfo

@Immutable
data class RoomsState(
    override val busy: Boolean,
    val chatRooms: List<ChatRoomInfo>?,
) : BaseUiState<RoomsState> {

    override fun withBusy(busy: Boolean): RoomsState {
        return copy(busy = busy)
    }

    companion object {

        /**
         * Starting state: not busy and no rooms loaded.
         */
        val initial = RoomsState(
            busy = false,
            chatRooms = null,
        )
    }
}
