/*
 * Callback object that opens the profile through the chat actions when invoked.
 */
package com.quarivio.presentation.features.coach

private class ShowProfileAction(private val actions: ChatRoomActions) : () -> Unit {
    override fun invoke() {
        actions.showProfile()
    }
}
