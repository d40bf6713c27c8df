/*
 * Turns a subscription plan into a special offer whose label depends on the plan's position in the
 * offers list.
 */
@file:JvmName("SpecialOfferViewModelKt")

package com.quarivio.presentation.features.subscribe

import com.quarivio.R
import com.quarivio.domain.model.SubscriptionPlan

fun SubscriptionPlan.toSpecialOffer(index: Int) =
    SpecialOffer(
        monthlyPrice = monthlyPrice,
        annualPrice = price,
        label = when (index) {
            // Only the first two positions get their own labels; index 2 and every later index
            // fall back to popular.
            0 -> R.string.best_value
            1 -> R.string.off_30
            else -> R.string.popular
        },
        plan = this
    )
