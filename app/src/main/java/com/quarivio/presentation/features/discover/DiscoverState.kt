/*
 * Holds the discover screen's UI state as one immutable value: the busy and reloading flags,
 * search mode, the typed text, the topic lists and the search results. withBusy returns a copy
 * with only busy changed.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.presentation.common.BaseUiState
import kotlinx.collections.immutable.persistentListOf

data class DiscoverState(
    override val busy: Boolean,
    val searchMode: Boolean,
    val reloading: Boolean,
    val searchText: String,
    val topics: TopicContent,
    val searchResult: SearchResultInfo
) : BaseUiState<DiscoverState> {

    override fun withBusy(busy: Boolean): DiscoverState {
        return copy(busy = busy)
    }

    companion object {
        val Initial = DiscoverState(
            busy = false,
            searchMode = false,
            reloading = false,
            searchText = "",
            topics = TopicContent(persistentListOf(), persistentListOf()),
            searchResult = SearchResultInfo.Empty
        )
    }
}
