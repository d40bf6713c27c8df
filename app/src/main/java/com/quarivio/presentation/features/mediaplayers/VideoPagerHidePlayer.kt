/*
 * Forwards a no-argument invocation to the hide-player callback of the player actions.
 */
package com.quarivio.presentation.features.mediaplayers

internal class VideoPagerHidePlayer(private val actions: VideoPlayerActions) : () -> Unit {
    override fun invoke() = actions.onHidePlayer()
}
