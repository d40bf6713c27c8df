/*
 * Empty SubscribeActions for PaywallOriginalPreview; each method returns at once and activatePlan
 * never calls onActivated.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.domain.model.SubscriptionPlan

internal class PaywallOriginalSubscribeActions() : SubscribeActions {

    override fun openLink(link: String) {}

    override fun popBackStack() {}

    override fun activatePlan(plan: SubscriptionPlan, onActivated: () -> Unit) {}

}
