package com.quarivio.presentation.features.profile

/**
 * Sends the same item it was built with on every click.
 */
class ProfileItemClick5(
    private val actions: ProfileActions,
    private val item: ProfileAction,
) : () -> Unit {
    override fun invoke() = actions.performAction(item)
}
