/*
 * Fills a lazy list with one row per chat room and then an add-coach button. Row taps and deletes
 * go to RoomsActions with the row's list position.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed

internal class RoomsLazyListContent(
    private val state: RoomsState,
    private val actions: RoomsActions,
) : (LazyListScope) -> Unit {

    override fun invoke(lazyColumn: LazyListScope) = with(lazyColumn) {
        // A null list means the rooms are not loaded yet, so nothing is emitted, not even the
        // button.
        if (state.chatRooms != null) {

            itemsIndexed(
                state.chatRooms,
                key = { _, room -> room.chatRoom.id.value },
            ) { index, room ->
                ChatRoomRow(
                    room = room,
                    onDelete = { actions.deleteRoom(index) },
                    onClick = { actions.openRoom(index) },
                )
            }

            item { AddFavoriteQuarivioButton(actions::addCoach) }
        }
    }
}
