/*
 * Passes each email value straight to actions.changeEmail, so it fits any (String) -> Unit
 * parameter.
 */
package com.quarivio.presentation.features.login

@Suppress("ktlint:standard:no-consecutive-comments")
private class NativeLoginSheetChangeEmail6(
    private val actions: NativeLoginActions,
) : (String) -> Unit {

override fun invoke(email: String) {
            actions.changeEmail(email)
        }
}
