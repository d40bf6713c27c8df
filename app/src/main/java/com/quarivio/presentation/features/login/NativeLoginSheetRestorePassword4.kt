/*
 * Calls actions.restorePassword each time it is invoked and serves as a no-argument callback.
 */
package com.quarivio.presentation.features.login

@Suppress("ktlint:standard:no-consecutive-comments")
private class NativeLoginSheetRestorePassword4(
    private val actions: NativeLoginActions,
) : () -> Unit {

override fun invoke() {
            actions.restorePassword()
        }
}
