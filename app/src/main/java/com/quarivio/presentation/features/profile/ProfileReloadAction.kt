/*
 * Adapts a ProfileActions receiver into a no-argument callback that calls its reload.
 */
package com.quarivio.presentation.features.profile

private class ProfileReloadAction(private val receiver: ProfileActions) : () -> Unit {
    override fun invoke() {
        receiver.reload()
    }
}
