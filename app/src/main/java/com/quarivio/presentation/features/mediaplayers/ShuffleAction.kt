/*
 * Callback that forwards the received Boolean unchanged to setShuffle on its FullPlayerActions.
 */
package com.quarivio.presentation.features.mediaplayers

internal class ShuffleAction(
    private val playerActions: FullPlayerActions
) : (Boolean) -> Unit {
    override fun invoke(shuffle: Boolean) {
        playerActions.setShuffle(shuffle)
    }
}
