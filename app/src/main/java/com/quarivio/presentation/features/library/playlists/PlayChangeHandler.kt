/*
 * Forwards each Boolean it receives, unchanged, to actions.play.
 */
package com.quarivio.presentation.features.library.playlists

internal class PlayChangeHandler(
    private val actions: CustomPlaylistActions,
) : (Boolean) -> Unit {
    override fun invoke(playing: Boolean) {
        actions.play(playing)
    }
}
