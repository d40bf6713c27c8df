package com.quarivio.presentation.features.library.playlists

import org.burnoutcrew.reorderable.ItemPosition

private class ReorderMoveHandler(
    private val actions: CustomPlaylistActions
) : (ItemPosition, ItemPosition) -> Unit {
    /**
     * Dragging from list position 3 to position 1 reorders track 2 to track 0.
     */
    override operator fun invoke(from: ItemPosition, to: ItemPosition) {
        // List positions are shifted by one because of the header item
        actions.reorder(from.index - 1, to.index - 1)
    }
}
