/*
 * Callback that sends one fixed ProfileAction to ProfileActions on each tap.
 */
package com.quarivio.presentation.features.profile

class ProfileItemClick(
    private val actions: ProfileActions,
    private val item: ProfileAction,
) : () -> Unit {
    override fun invoke() = actions.performAction(item)
}
