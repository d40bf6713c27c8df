package com.quarivio.presentation

import com.quarivio.domain.events.PaywallSource
import com.quarivio.presentation.navigation.Screen
import kotlinx.coroutines.delay

/**
 * On the first run, opens the subscription plans after a short delay.
 */
internal suspend fun MainActivity.onboardingVariantNavigation(
    firstRun: Boolean,
) {
    if (!firstRun) {
        return
    }

    // Waits 500 ms before opening the plans. Runs that are not the first return without waiting.
    delay(500)
    navigationRouter.navigate(Screen.SubscriptionPlans(PaywallSource.FirstRun))
}
