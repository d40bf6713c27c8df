/*
 * Fetches the playlists for the new-and-trending audio topic from the view model's playlist
 * repository and forwards the force flag.
 */
package com.quarivio.presentation.features.home

import com.quarivio.domain.model.AudioTopic

class TrendingPlaylistsLoader(private val viewModel: HomeViewModel, private val force: Boolean) {
    suspend fun load() = viewModel.playlistRepository.getPlaylists(
        force,
        AudioTopic.Id.newAndTrending
    )
}
