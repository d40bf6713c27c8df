/*
 * Wraps a subscription plan with its display price, optional intro text and flags; the caption
 * takes the active-plan string before the most-popular string for a default plan, and is null for
 * any other plan.
 */
package com.quarivio.presentation.features.subscribe

import android.content.Context

import androidx.compose.ui.text.AnnotatedString

import com.quarivio.R
import com.quarivio.domain.model.SubscriptionPlan

data class PlanInfo(
    val plan: SubscriptionPlan,
    val isActive: Boolean,
    val isDefault: Boolean,
    val displayPrice: String,
    val introText: AnnotatedString?
) {
    val isLifetime: Boolean
        get() = plan.isLifetime()

    fun getCaptionText(context: Context) =
        when {
            isActive -> context.getString(R.string.your_plan)
            isDefault -> context.getString(R.string.most_popular)
            else -> null
        }
}
