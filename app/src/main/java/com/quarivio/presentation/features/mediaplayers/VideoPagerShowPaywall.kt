/*
 * Forwards a no-argument invocation to the show-paywall callback of the player actions.
 */
package com.quarivio.presentation.features.mediaplayers

internal class VideoPagerShowPaywall(private val actions: VideoPlayerActions) : () -> Unit {
    override fun invoke() = actions.showPaywall()
}
