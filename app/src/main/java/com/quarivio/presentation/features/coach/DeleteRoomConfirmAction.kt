/*
 * Callback that calls onClose with true; DeleteRoomCancelAction passes false instead.
 */
package com.quarivio.presentation.features.coach

private class DeleteRoomConfirmAction(
    private val onClose: (Boolean) -> Unit
) : () -> Unit {

    override fun invoke() {
        onClose(true)
    }
}
