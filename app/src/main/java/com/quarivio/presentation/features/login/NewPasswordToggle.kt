/*
 * Inverts the shared Boolean MutableState on each invocation, so across calls it alternates
 * between true and false.
 */
package com.quarivio.presentation.features.login

import androidx.compose.runtime.MutableState

@Suppress("ktlint:standard:no-consecutive-comments")
private class NewPasswordToggle(
    private val passwordVisibility: MutableState<Boolean>,
) : () -> Unit {

override fun invoke() {
        with(passwordVisibility) {
            value = !value
        }
    }
}
