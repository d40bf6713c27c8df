/*
 * Empty SubscribeActions for the audio-ad paywall preview; activatePlan never calls onActivated,
 * so nothing follows an activation.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.domain.model.SubscriptionPlan

internal class AudioAdPaywallPreviewSubscribeActions() : SubscribeActions {
    override fun popBackStack() {}

    override fun openLink(link: String) {}

    override fun activatePlan(plan: SubscriptionPlan, onActivated: () -> Unit) {}

}
