/*
 * Events that a subscribe view model receives as UiEvents. WrappedBaseEvent carries shared base
 * events, and the rest carry inputs specific to subscribing, such as a paywall source, a link, a
 * plan or a user.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.domain.model.User
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class SubscribeEvent : UiEvent {
    class WrappedBaseEvent(val wrapped: BaseEvent) : SubscribeEvent()
    data object OnDispose : SubscribeEvent()
    class ShowFrom(val source: PaywallSource) : SubscribeEvent()
    class OpenLink(val link: String) : SubscribeEvent()
    class CloseCongratulation(val startJourney: Boolean) : SubscribeEvent()

    /**
     * The callback travels inside the event so the handler can call it after activation; as a
     * plain class, instances compare by identity.
     */
    class Activate(val plan: SubscriptionPlan, val onActivated: () -> Unit) : SubscribeEvent()
    class LoadBackgrounds(val user: User) : SubscribeEvent()
    data object LoadPepcoachBackgrounds : SubscribeEvent()
    data object ShowWeeklyVideoPaywall : SubscribeEvent()
}
