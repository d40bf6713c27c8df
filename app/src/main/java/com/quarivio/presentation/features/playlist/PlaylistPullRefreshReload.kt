/*
 * Adapts PlaylistActions to a no-argument callback that calls reload.
 */
package com.quarivio.presentation.features.playlist

private class PlaylistPullRefreshReload(
    private val receiver: PlaylistActions,
) : () -> Unit {
    override fun invoke() {
        receiver.reload()
    }
}
