/*
 * Fetches played audios from the view model's profile service and passes the force flag through.
 */
package com.quarivio.presentation.features.home

class PlayedAudiosLoader(private val viewModel: HomeViewModel, private val force: Boolean) {
    suspend fun load() = viewModel.profileService.getPlayedAudios(force)
}
