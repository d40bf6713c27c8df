/*
 * Liked-quotes UI events: a wrapped shared BaseEvent, or a request to open one specific quote.
 */
package com.quarivio.presentation.features.library.quotes

import com.quarivio.domain.model.Quote
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class LikedQuotesEvent : UiEvent {
    class WrappedBaseEvent(val wrapped: BaseEvent) : LikedQuotesEvent()
    class OpenQuote(val quote: Quote) : LikedQuotesEvent()
}
