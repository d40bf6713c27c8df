/*
 * Events shared by screens: hiding a dialog or sheet, showing subscription plans for a
 * PaywallSource, and popping the back stack.
 */
package com.quarivio.presentation.common

import com.quarivio.domain.events.PaywallSource

sealed class BaseEvent : UiEvent {
    data object OnHideDialog : BaseEvent()

    data object OnHideSheet : BaseEvent()

    class ShowSubscriptionPlans(val source: PaywallSource) : BaseEvent()

    data object PopBackstack : BaseEvent()
}
