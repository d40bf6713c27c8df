package com.quarivio.presentation

import com.quarivio.domain.events.Event
import com.quarivio.presentation.navigation.Screen
import kotlinx.coroutines.CoroutineScope

/**
 *
 * EventCollection subscribes to the event flow in EventBus, and then calls analytics or
 * performs other actions based on the type of event that was received.
 */


internal class EventCollection (private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collect suspends until the flow completes or this coroutine is cancelled, so events keep
        // being handled for as long as the calling scope lives.
        activity.eventBus.eventsFlow.collect { event ->
            if (event is Event.ShowQuote) {
                activity.navigationRouter.navigate(Screen.Quotes(event.quoteId, false))
            }
            // checked separately, so a navigation event can also be reported
            if (event is Event.AnalyticsEvent) {
                activity.analytics.reportEvent(event = event)
            }
        }
    }
}
