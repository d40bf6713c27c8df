/*
 * Callback that forwards each received Duration unchanged to seekTo on its stored
 * FullPlayerActions.
 */
package com.quarivio.presentation.features.mediaplayers

import kotlin.time.Duration

internal class SeekToAction(
    private val playerActions: FullPlayerActions
) : (Duration) -> Unit {
    override fun invoke(duration: Duration) {
        playerActions.seekTo(duration)
    }
}
