/*
 * Clears the name by passing an empty string to the given callback.
 */
package com.quarivio.presentation.features.profile

class ClearNameAction(
    private val onNameChanged: (String) -> Unit,
) : () -> Unit {
    override fun invoke() = onNameChanged("")
}
