/*
 * Adapts a text callback into a ProfileActions name change call.
 */
package com.quarivio.presentation.features.profile

class ChangeNameAction(
    private val actions: ProfileActions,
) : (String) -> Unit {
    override fun invoke(value: String) = actions.changeName(value)
}
