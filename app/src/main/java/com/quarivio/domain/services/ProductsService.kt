/*
 * Declares subscription plan state as StateFlows (available plans, the current plan, a first-year
 * discount offer and special offers), plus plan activation tagged with a paywall source and a
 * restore call that returns a Boolean.
 */
package com.quarivio.domain.services

import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.SubscriptionPlan
import kotlinx.coroutines.flow.StateFlow

interface ProductsService {
    val availablePlans: StateFlow<List<SubscriptionPlan>>
    val currentPlan: StateFlow<SubscriptionPlan?>
    val firstYearDiscountOffer: StateFlow<SubscriptionPlan?>
    val specialOffers: StateFlow<List<SubscriptionPlan>>
    suspend fun activatePlan(plan: SubscriptionPlan, source: PaywallSource)
    suspend fun restoreSubscription(): Boolean
}
