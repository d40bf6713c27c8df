/*
 * Fetches recommended videos from the view model's profile service and passes the force flag
 * through.
 */
package com.quarivio.presentation.features.home

class RecommendedVideosLoader(private val viewModel: HomeViewModel, private val force: Boolean) {
    suspend fun load() = viewModel.profileService.getRecommendedVideos(force)
}
