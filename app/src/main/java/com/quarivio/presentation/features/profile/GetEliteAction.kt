/*
 * Callback that forwards a tap to ProfileActions as the GetElite action.
 */
package com.quarivio.presentation.features.profile

class GetEliteAction(
    private val actions: ProfileActions,
) : () -> Unit {
    override fun invoke() = actions.performAction(ProfileAction.GetElite)
}
