/*
 * Adapts CustomPlaylistActions into a no-argument callback that calls downloadOrDeleteTracks on
 * each invocation.
 */
package com.quarivio.presentation.features.library.playlists

internal class DownloadOrDeleteAction(
    private val actions: CustomPlaylistActions,
) : () -> Unit {
    override fun invoke() {
        actions.downloadOrDeleteTracks()
    }
}
