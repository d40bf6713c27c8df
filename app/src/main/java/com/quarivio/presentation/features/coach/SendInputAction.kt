/*
 * Sends the current text and then clears the state; reversing the order would send an empty
 * string.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.runtime.MutableState

private class SendInputAction(
    private val onSend: (String) -> Unit,
    private val textState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        onSend(textState.value)
        textState.value = ""
    }
}
