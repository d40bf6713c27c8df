/*
 * Shows the daily quote as a lazy list item, taking the quote and its theme from the home state
 * and passing click, like-toggle and share to the held actions.
 */
package com.quarivio.presentation.features.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.quarivio.domain.model.Quote
import com.quarivio.presentation.features.quotes.QuoteTheme

internal class QuoteItem(
    private val state: HomeState,
    private val actions: HomeActions
) {
    @Composable
    fun LazyItemScope.invoke() {
        // Throws if the state has no daily quote, so this item needs one to be present when
        // composed.
        val quote: Quote = state.dailyQuote!!.quote
        val theme: QuoteTheme = state.dailyQuote!!.theme
        // Each callback is keyed on actions, so recomposition reuses it until actions changes.
        val onClick = remember(actions) { actions::onQuoteClick }
        val onToggleLike = remember(actions) { actions::onToggleQuoteLike }
        val onShare = remember(actions) { actions::shareQuote }
        QuoteSection(
            quote = quote,
            theme = theme,
            onClick = onClick,
            onToggleLike = onToggleLike,
            onClickShare = onShare
        )
    }
}
