package com.quarivio.presentation.features.home

import androidx.media3.common.Player

/**
 * Configures the player for the featured weekly video teaser.
 *
 * Muted, loop, auto-play.
 */
internal object ConfigurePlayer : (Player) -> Unit {
    override fun invoke(player: Player) {
        // Volume 0 mutes audio without stopping playback; REPEAT_MODE_ONE loops the single teaser.
        player.volume = 0f
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.playWhenReady = true
    }
}
