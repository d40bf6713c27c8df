/*
 * Serves quotes by pairing the quotes API with the Room quote DAO through two cache helpers built
 * on the same DAO and the same entity-to-quote mapping. Single lookups go through one long-lived
 * cache keyed by quote id. Each feed request builds its own cache instance bound to user, count
 * and length, and stores its results in the same quote table. A random quote is a one-item feed,
 * and updates are written through the single-quote cache.
 */
package com.quarivio.data.repositories

import com.quarivio.data.network.QuotesApi
import com.quarivio.data.repositories.cache.AbstractGetAllCache
import com.quarivio.data.repositories.cache.AbstractGetCache
import com.quarivio.data.room.QuoteDao
import com.quarivio.data.room.QuoteEntity
import com.quarivio.data.room.toEntity
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.User
import com.quarivio.domain.repositories.QuotesRepository
import com.quarivio.domain.services.AuthService
import com.quarivio.domain.services.StringResolver
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.serialization.json.Json

@Singleton
class QuotesRepositoryImpl @Inject constructor(
    private val api: QuotesApi,
    private val quoteDao: QuoteDao,
    stringResolver: StringResolver,
    authService: AuthService,
    json: Json
) : BaseRepositoryImpl(
    stringResolver,
    authService,
    json
), QuotesRepository {

    /**
     * Lives as long as this singleton, so all single-quote lookups and updates share one cache
     * instance.
     */
    private val quotesCache = object : AbstractGetCache<Quote, QuoteEntity, Quote.Id, QuoteDao>(
        quoteDao, QuoteEntity::toQuote, "QuotesCache"
    ) {
        override suspend fun insertEntities(dao: QuoteDao, objects: List<Quote>) {
            dao.insertOrUpdate(objects.map(Quote::toEntity))
        }
        override suspend fun getEntity(dao: QuoteDao, id: Quote.Id): QuoteEntity? = dao.get(id.value)

        // Runs inside the base class's apiCall, with the typed id unwrapped to its value for the
        // API.
        override suspend fun request(id: Quote.Id): Quote = apiCall {
            api.fetchQuote(id.value)
        }
    }

    /**
     * Each instance is bound to one feed request's user, count and length, so a new one is built
     * per call.
     */
    private inner class FetchQuotesCache(val userId: User.Id?, val max: Int, val len: Int) :
        AbstractGetAllCache<Quote, QuoteEntity, QuoteDao>(
            quoteDao, QuoteEntity::toQuote, "FetchQuoteCache"
        ) {
        override suspend fun insertEntities(dao: QuoteDao, objects: List<Quote>) {
            dao.insertOrUpdate(objects.map(Quote::toEntity))
        }
        override suspend fun requestAll(): List<Quote> = apiCall {
            // A null userId is passed on as null, so the feed is requested without a user.
            api.fetchFeed(max, len, userId?.value)
        }

        /**
         * Local fallback returns up to max random stored quotes, regardless of userId or len.
         */
        override suspend fun getAll(dao: QuoteDao): List<QuoteEntity> =
            dao.getRandom(max)

        /**
         * Intentionally empty, so stored quotes are kept when feed results are written.
         */
        override suspend fun clearEntities(dao: QuoteDao) { }
    }

    /**
     * The call always passes force = true, and the instance is dropped afterwards.
     */
    override suspend fun fetchQuotesFeed(userId: User.Id?, max: Int, len: Int): List<Quote> =
        FetchQuotesCache(userId, max, len).getAll(force = true)


    override suspend fun fetchQuote(id: Quote.Id): Quote {
        // The default quote is answered locally, without cache or network.
        if (id == Quote.defaultQuote.id) {
            return Quote.defaultQuote
        }

        return quotesCache.getOrRequest(id)
    }

    /**
     * Asks for a feed of max 1; an empty feed yields Quote.defaultQuote instead of failing on
     * firstOrNull.
     */
    override suspend fun fetchRandomQuote(userId: User.Id, len: Int): Quote =
        fetchQuotesFeed(userId, 1, len).firstOrNull() ?: Quote.defaultQuote

    /**
     * Goes through quotesCache, so updated quotes land in the table that feed results are also
     * written to.
     */
    override suspend fun update(quotes: List<Quote>) = quotesCache.insert(quotes)
}
