/*
 * No-argument callback that forwards each call to onPlayPauseClick on its actions.
 */
package com.quarivio.presentation.features.mediaplayers

internal class PlayPauseAction(
    private val playerActions: FullPlayerActions
) : () -> Unit {
    override fun invoke() {
        playerActions.onPlayPauseClick()
    }
}
