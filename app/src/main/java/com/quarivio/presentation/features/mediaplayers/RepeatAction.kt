/*
 * Callback that forwards the received Boolean unchanged to setRepeat on its FullPlayerActions.
 */
package com.quarivio.presentation.features.mediaplayers

internal class RepeatAction(
    private val playerActions: FullPlayerActions
) : (Boolean) -> Unit {
    override fun invoke(repeat: Boolean) {
        playerActions.setRepeat(repeat)
    }
}
