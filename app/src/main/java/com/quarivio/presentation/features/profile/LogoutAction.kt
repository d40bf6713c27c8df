/*
 * Callback that asks ProfileActions to log the user out.
 */
package com.quarivio.presentation.features.profile

class LogoutAction(
    private val actions: ProfileActions,
) : () -> Unit {
    override fun invoke() = actions.logout()
}
