/*
 * Forwards each password string unchanged to actions.changePassword and serves as a (String) ->
 * Unit callback.
 */
package com.quarivio.presentation.features.login

@Suppress("ktlint:standard:no-consecutive-comments")
private class NativeLoginSheetChangePassword10(
    private val actions: NativeLoginActions,
) : (String) -> Unit {

override fun invoke(password: String) {
            actions.changePassword(password)
        }
}
