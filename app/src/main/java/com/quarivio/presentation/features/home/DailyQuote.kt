/*
 * Pairs a Quote with a QuoteTheme as one value type with structural equality.
 */
package com.quarivio.presentation.features.home

import com.quarivio.domain.model.Quote
import com.quarivio.presentation.features.quotes.QuoteTheme

data class DailyQuote(val quote: Quote, val theme: QuoteTheme)
