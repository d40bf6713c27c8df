package com.quarivio.presentation.features.subscribe

import com.quarivio.domain.model.Price
import com.quarivio.domain.model.SubscriptionPlan

/**
 * Pairs the monthly and annual prices with the plan they belong to.
 */
data class SpecialOffer(
    val monthlyPrice: Price,
    val annualPrice: Price,
    val label: Int,
    val plan: SubscriptionPlan
)
