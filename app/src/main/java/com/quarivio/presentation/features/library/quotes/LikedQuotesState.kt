/*
 * Immutable UI state for the liked-quotes screen: a busy flag and the quotes to show, each change
 * producing a new instance through copy.
 */
package com.quarivio.presentation.features.library.quotes

import com.quarivio.domain.model.Quote
import com.quarivio.presentation.common.BaseUiState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class LikedQuotesState(
    override val busy: Boolean,
    val quotes: ImmutableList<Quote>,
) : BaseUiState<LikedQuotesState> {
    companion object {

        val initial: LikedQuotesState = LikedQuotesState(
            busy = false,
            quotes = persistentListOf(),
        )
    }

    /**
     * Sets only busy and keeps the current quotes list.
     */
    override fun withBusy(busy: Boolean) = copy(busy = busy)
}
