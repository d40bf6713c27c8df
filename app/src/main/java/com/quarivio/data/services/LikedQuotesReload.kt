/*
 * Fetches liked quotes via requestAllPages, saves them to the quotes repository, publishes them on
 * the flow, and returns them.
 */
package com.quarivio.data.services

import com.quarivio.domain.model.Quote

internal class LikedQuotesReload(private val impl: ProfileServiceImpl) {

    // likedQuotes
    suspend operator fun invoke() = impl.requestAllPages {
        impl.api.getLikedQuotes(it)
    }.also {
        impl.quotesRepository.update(it)

        impl._likedQuotesFlow.value = it
    }
}
