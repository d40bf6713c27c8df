/*
 * Drives the paywall from the profile screen and checks that the monthly and annual plans both
 * show with their prices, that choosing a plan while billing answers unpaid leaves the user not
 * elite, and that only after Purchases.testCompleteNextPurchase does choosing the annual plan lead
 * to the congratulation screen and elite membership.
 */
package com.quarivio.presentation

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.SubscriptionPlan
import com.revenuecat.purchases.Purchases
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SubscribeTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    /**
     * JUnit applies a lower order outside a higher one, so the backend runs and the login is in
     * place before the activity starts.
     */
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun plansShowAndOnlyACompletedPurchaseMakesElite() {
        compose.openProfile()
        compose.tapText(str(R.string.get_elite))
        compose.awaitText(str(R.string.annual))
        val plans = compose.activity.userComponents.subscribeViewModel.uiState.value.plans
        assertEquals(setOf(SubscriptionPlan.Type.Monthly, SubscriptionPlan.Type.Annual), plans.map { it.plan.type }.toSet())
        plans.forEach { compose.awaitText(it.displayPrice) }

        // Billing answers unpaid: choosing a plan makes no one elite.
        compose.tapText(str(R.string.annual))
        passTime(1_000)
        assertFalse(Membership.isElite())
        assertTrue(compose.onAllNodes(hasText(str(R.string.start_your_journey))).fetchSemanticsNodes().isEmpty())

        Purchases.testCompleteNextPurchase()
        compose.tapText(str(R.string.annual))
        compose.waitForText(str(R.string.start_your_journey)).performClick() // shown after the congratulation's delay
        assertTrue(Membership.isElite())
        // Home's list is back under the tab (not a blank page).
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(str(R.string.todays_quote)))
    }
}
