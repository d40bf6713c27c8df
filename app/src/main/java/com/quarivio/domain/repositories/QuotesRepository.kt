/*
 * Declares suspending quote access: bulk update, lookup by id, a random quote per user, and a feed
 * whose user id may be null.
 */
package com.quarivio.domain.repositories

import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.User

interface QuotesRepository {
    suspend fun update(quotes: List<Quote>)
    suspend fun fetchQuote(id: Quote.Id): Quote
    suspend fun fetchRandomQuote(userId: User.Id, len: Int = 160): Quote
    suspend fun fetchQuotesFeed(userId: User.Id?, max: Int = 5, len: Int = 0): List<Quote>
}
