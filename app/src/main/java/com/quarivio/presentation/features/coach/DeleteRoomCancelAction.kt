/*
 * Callback that calls onClose with false; DeleteRoomConfirmAction passes true instead.
 */
package com.quarivio.presentation.features.coach

private class DeleteRoomCancelAction(
    private val onClose: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        onClose(false)
    }
}
