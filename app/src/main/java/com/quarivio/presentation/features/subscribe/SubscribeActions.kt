package com.quarivio.presentation.features.subscribe

import com.quarivio.domain.model.SubscriptionPlan

/**
 * UI callbacks for the subscribe screen; onActivated defaults to a no-op, so callers may leave it
 * out.
 */
interface SubscribeActions {
    fun openLink(link: String)

    fun activatePlan(plan: SubscriptionPlan, onActivated: () -> Unit = {})

    fun popBackStack()
}
