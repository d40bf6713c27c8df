/*
 * Fetches recent audios from the view model's user audio repository and passes the force flag
 * through.
 */
package com.quarivio.presentation.features.home

class RecentTracksLoader(private val viewModel: HomeViewModel, private val force: Boolean) {
    suspend fun load() = viewModel.userAudioRepository.getRecentAudios(force)
}
