/*
 * Wraps the recommendations backend call as a suspend function; a true commute flag sends 1,
 * otherwise null.
 */
package com.quarivio.data.services

import com.quarivio.domain.model.Recommendations

internal class RecommendationsBackendRequest(
    private val service: ProfileServiceImpl,
    private val commute: Boolean
) : suspend () -> Recommendations {
    override suspend fun invoke() = service.api.getRecommendations(if (commute) 1 else null)
}
