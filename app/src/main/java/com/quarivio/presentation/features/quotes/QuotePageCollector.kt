/*
 * Stores each emitted page in currentPage before calling actions.onQuoteChanged, so the state
 * already holds the new page when that callback runs.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class QuotePageCollector(
    private val actions: QuotesActions,
    private val currentPage: MutableState<Int>,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        currentPage.value = value
        actions.onQuoteChanged(value)
    }
}
