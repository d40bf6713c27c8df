/*
 * Wraps reload on the actions as a plain no-argument callback.
 */
package com.quarivio.presentation.features.library.playlists

private class PullRefreshReloadAction(
    private val actions: CustomPlaylistActions
) : () -> Unit {
    override operator fun invoke() {
    actions.reload()
}
}
