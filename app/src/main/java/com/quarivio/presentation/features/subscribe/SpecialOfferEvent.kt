/*
 * UI events for the special offer flow: showing it, unlocking a chosen offer, answering the
 * decline confirmation, dismissing, and carrying a shared BaseEvent inside WrappedBaseEvent.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

sealed class SpecialOfferEvent : UiEvent {

    data object Show : SpecialOfferEvent()

    class UnlockOffer(
        val offer: SpecialOffer
    ) : SpecialOfferEvent()

    class ConfirmDecline(
        val confirm: Boolean
    ) : SpecialOfferEvent()

    data object DismissOffer : SpecialOfferEvent()

    class WrappedBaseEvent(
        val wrapped: BaseEvent
    ) : SpecialOfferEvent()
}
