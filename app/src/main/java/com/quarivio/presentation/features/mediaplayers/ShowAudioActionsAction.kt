/*
 * No-argument callback that forwards each call to showAudioActions on its FullPlayerActions.
 */
package com.quarivio.presentation.features.mediaplayers

internal class ShowAudioActionsAction(
    private val playerActions: FullPlayerActions
) : () -> Unit {
    override fun invoke() {
        playerActions.showAudioActions()
    }
}
