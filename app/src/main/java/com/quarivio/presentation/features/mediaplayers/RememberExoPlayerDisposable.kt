/*
 * Compose effect result that releases the held Media3 player when the effect is disposed, freeing
 * its resources.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player

class RememberExoPlayerDisposable(private val player: Player) : DisposableEffectResult {
    override fun dispose() {
        player.release()
    }
}
