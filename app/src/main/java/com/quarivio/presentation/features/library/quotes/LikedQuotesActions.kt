/*
 * Navigation callbacks for the liked-quotes content: going back and opening one quote.
 */
package com.quarivio.presentation.features.library.quotes

import com.quarivio.domain.model.Quote

interface LikedQuotesActions {
    fun popBackStack()
    fun openQuote(quote: Quote)
}
