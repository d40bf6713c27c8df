/*
 * Immutable state for the paywall screen: the busy flag, the special-offer countdown, the paywall
 * source, the plan list, the background image URLs and an optional discounted offer plan.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.domain.events.PaywallSource
import com.quarivio.presentation.common.BaseUiState
import com.soywiz.klock.TimeSpan
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class SubscribeState(
    override val busy: Boolean,
    val specialOfferTimeout: TimeSpan?,
    val source: PaywallSource,
    val plans: ImmutableList<PlanInfo>,
    val backgroundUrls: ImmutableList<String>?,
    val specialOffer: PlanInfo? = null,
) : BaseUiState<SubscribeState> {
    companion object {
        /**
         * Starting state before any flow emits: no plans, no timer, no backgrounds and source
         * GetElite.
         */
        val Initial = SubscribeState(
            busy = false,
            specialOfferTimeout = null,
            source = PaywallSource.GetElite,
            plans = persistentListOf(),
            backgroundUrls = null,
            specialOffer = null,
        )
    }

    /**
     * Evaluated when each instance is built, so every copy recomputes it from its plans; null when
     * no plan is flagged active.
     */
    val currentPlan: PlanInfo? = plans.firstOrNull { it.isActive }
    override fun withBusy(busy: Boolean): SubscribeState = copy(busy = busy)
}
