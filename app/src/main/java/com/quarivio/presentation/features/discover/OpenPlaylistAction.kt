/*
 * Forwards a chosen Playlist to DiscoverActions.openPlaylist through a plain function value.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.domain.model.Playlist

private class OpenPlaylistAction(
    private val actions: DiscoverActions,
) : (Playlist) -> Unit {
    override fun invoke(playlist: Playlist) = actions.openPlaylist(playlist)
}
