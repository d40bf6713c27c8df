/*
 * Keeps a liked-quotes screen in step with the profile service and turns a tapped quote into
 * navigation. At construction it starts collecting likedQuotesFlow into state. UI calls go through
 * openQuote, which only sends an event. handleEvent then routes each event either to base handling
 * or to the Quotes screen.
 */
package com.quarivio.presentation.features.library.quotes

import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Quote
import com.quarivio.domain.services.ProfileService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList

class LikedQuotesViewModel @Inject constructor(
    private val profileService: ProfileService,
    eventBus: EventBus,
    navRouter: NavigationRouter,
) : BaseViewModel<LikedQuotesState, LikedQuotesEvent, UiDialog, UiSheet>(
    initialState = LikedQuotesState.initial,
    eventBus = eventBus,
    navRouter = navRouter,
), LikedQuotesActions {

    init {
        subscribeLikedQuotes()
    }

    private fun subscribeLikedQuotes() {
        // Each emission replaces the whole list in state rather than merging, so quotes removed
        // from the profile also vanish here.
        profileService.likedQuotesFlow.collectLaunched { quotes ->
            setState(currentState.copy(quotes = quotes.toPersistentList()))
        }
    }

    override suspend fun handleEvent(event: LikedQuotesEvent) {
        when (event) {
            is LikedQuotesEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is LikedQuotesEvent.OpenQuote -> handleOpenQuoteEvent(event.quote)
        }
    }

    private suspend fun handleOpenQuoteEvent(quote: Quote) {
        navRouter.navigate(Screen.Quotes(quote.id, false))
    }

    override fun wrapBaseEvent(event: BaseEvent) = LikedQuotesEvent.WrappedBaseEvent(event)

    /**
     * Sends an event instead of navigating directly; the navigation itself happens in handleEvent.
     */
    override fun openQuote(quote: Quote) = sendEvent(LikedQuotesEvent.OpenQuote(quote))
}
