package com.quarivio.presentation

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.SubscriptionPlan
import com.quarivio.presentation.features.mediaplayers.PlayerMode
import com.revenuecat.purchases.Purchases
import kotlinx.coroutines.runBlocking
import org.junit.After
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
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private val components get() = compose.activity.userComponents

    @After
    fun tearDown() = Membership.enableEliteByPurchase(false)


    @Test
    fun plansShowAndOnlyACompletedPurchaseMakesElite() {
        compose.waitUntil(20_000) { components.isReady }
        compose.onNodeWithContentDescription("Profile").performClick()
        compose.tapText(str(R.string.get_elite))
        compose.awaitText(str(R.string.annual))
        assertEquals(
            listOf(SubscriptionPlan.Type.Monthly, SubscriptionPlan.Type.Annual, SubscriptionPlan.Type.Lifetime).sorted(),
            components.subscribeViewModel.uiState.value.plans.map { it.plan.type },
        )

        compose.tapText(str(R.string.monthly)) // billing answers unpaid
        passTime(1_000)
        compose.waitForIdle()
        assertFalse(Membership.isElite())
        assertTrue(compose.onAllNodes(hasText(str(R.string.start_your_journey))).fetchSemanticsNodes().isEmpty())
        compose.tapText(str(R.string.close))

        Purchases.testCompleteNextPurchase()
        compose.tapText(str(R.string.monthly))
        passTime(1_000)
        compose.awaitText(str(R.string.start_your_journey))
        assertTrue(Membership.isElite())
    }

    @Test
    fun secondStartOffersTheSpecialOfferWhichStaysUnpaid() {
        compose.waitUntil(20_000) { components.isReady }
        compose.activityRule.scenario.recreate()
        compose.awaitText(str(R.string.pick_your_price_to))
        compose.tapText("Continue")
        passTime(1_000)
        compose.waitForIdle()
        assertFalse(Membership.isElite())
        assertTrue(compose.onAllNodes(hasText(str(R.string.start_your_journey))).fetchSemanticsNodes().isEmpty())
    }

    @Test
    fun anAdBeforeTheAudioShowsTheAdPaywall() {
        compose.waitUntil(20_000) { components.isReady }
        val audio = runBlocking { compose.activity.audioRepository.getAudio(Audio.Id(1)) }
        components.audioPlayerViewModel.play(listOf(audio), 0, false, null, PlayerMode.Full, ContentSource.Intent)
        compose.awaitText(str(R.string.no_more_interruptions))
    }
}
