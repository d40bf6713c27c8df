/*
 * Callback that forwards each received Duration unchanged to seekBy on its stored
 * FullPlayerActions.
 */
package com.quarivio.presentation.features.mediaplayers

import kotlin.time.Duration

internal class SeekByAction(
    private val playerActions: FullPlayerActions
) : (Duration) -> Unit {
    override fun invoke(duration: Duration) {
        playerActions.seekBy(duration)
    }
}
