/*
 * Wraps RoomsActions as a no-argument callback that requests a reload.
 */
package com.quarivio.presentation.features.coach

private class ReloadAction(
    private val actions: RoomsActions
) : () -> Unit {

    override fun invoke() {
        actions.reload()
    }
}
