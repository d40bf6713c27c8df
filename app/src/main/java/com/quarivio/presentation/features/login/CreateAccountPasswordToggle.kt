/*
 * Flips a shared Boolean MutableState on each call, fitting a no-argument click callback.
 */
package com.quarivio.presentation.features.login

import androidx.compose.runtime.MutableState

@Suppress("ktlint:standard:no-consecutive-comments")
private class CreateAccountPasswordToggle(
    private val passwordVisibility: MutableState<Boolean>,
) : () -> Unit {

override fun invoke() {
        with(passwordVisibility) {
            // Two calls bring the state back to its starting value.
            value = !value
        }
    }
}
