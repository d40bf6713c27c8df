/*
 * Negates the passed-in Boolean MutableState whenever it is invoked, and the write notifies
 * Compose readers of that state.
 */
package com.quarivio.presentation.features.login

import androidx.compose.runtime.MutableState

@Suppress("ktlint:standard:no-consecutive-comments")
private class PasswordToggle(
    private val passwordVisibility: MutableState<Boolean>,
) : () -> Unit {

override fun invoke() {
        with(passwordVisibility) {
            value = !value
        }
    }
}
