/*
 * Callback object that forwards each invocation to actions.popBackStack.
 */
package com.quarivio.presentation.features.coach

private class PopBackStackAction(private val actions: ChatRoomActions) : () -> Unit {
    override fun invoke() {
        actions.popBackStack()
    }
}
