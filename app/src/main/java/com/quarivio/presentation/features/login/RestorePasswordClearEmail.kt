/*
 * Calls the supplied onEmailChanged callback with an empty string each time it is invoked.
 */
package com.quarivio.presentation.features.login

@Suppress("ktlint:standard:no-consecutive-comments")
private class RestorePasswordClearEmail(
    private val onEmailChanged: (String) -> Unit,
) : () -> Unit {

override fun invoke() {
                onEmailChanged("")
            }
}
