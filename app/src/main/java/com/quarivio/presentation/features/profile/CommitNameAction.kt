/*
 * Callback that asks ProfileActions to commit the name being edited.
 */
package com.quarivio.presentation.features.profile

class CommitNameAction(
    private val actions: ProfileActions,
) : () -> Unit {
    override fun invoke() = actions.commitName()
}
