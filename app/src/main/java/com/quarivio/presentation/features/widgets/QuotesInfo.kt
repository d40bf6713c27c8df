/*
 * Widget state stored as JSON: the quotes, the selected index, a theme id and an optional image
 * path.
 */
package com.quarivio.presentation.features.widgets

import com.quarivio.domain.model.Quote
import com.quarivio.presentation.features.quotes.QuoteTheme
import kotlinx.serialization.Serializable

@Serializable
data class QuotesInfo(
    val quotes: List<Quote>,
    val currentIndex: Int,
    val themeId: QuoteTheme.Id,
    val imagePath: String?
)
