/*
 * A Compose test of the coach chat. It chooses Coach Ava in the onboarding and sends messages that
 * each wait for their echoed answer. It keeps sending until the free limit locks the chat and
 * shows the paywall, then recreates the activity. After the special offer is dismissed, it checks
 * that the chat is still locked.
 */
package com.quarivio.presentation

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.quarivio.BackendRule
import com.quarivio.BuildConfig
import com.quarivio.R
import com.quarivio.presentation.navigation.Screen
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoachTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Each message waits for its echoed answer, so the next send starts only after that exchange
     * is complete.
     */
    private fun send(text: String) {
        compose.typeText(text)
        compose.onNodeWithContentDescription("send text").performClick()
        compose.waitForText("I hear you: \"$text\"")
    }

    @Test
    fun onboardingPicksACoachWhoAnswersAndTheFreeLimitHoldsAfterARestart() {
        compose.openTab(Screen.Coach)
        compose.waitForText(str(R.string.try_it_now)).performClick()
        compose.tapText("Coach Ava")
        compose.tapText(str(R.string.next))
        compose.waitForText("Tell me what is on your mind")
        // Four tabs are shown while the chat is open.
        compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).assertCountEquals(4)

        compose.tapText("Coach Ava")
        send("I keep putting off my run")
        // The first send plus Message 2 up to COACH_FREE_LIMIT/2 - 1 come to LIMIT/2 - 1
        // exchanges; with a limit of 10, for example, that is four, and "One more" is the fifth.
        for (i in 2 until BuildConfig.COACH_FREE_LIMIT / 2) send("Message $i")
        // The answer that reaches the limit locks the chat and opens the coach paywall; billing answers unpaid.
        compose.typeText("One more")
        compose.onNodeWithContentDescription("send text").performClick()
        // The text here is the paywall's, so no echoed answer is awaited for this message.
        compose.waitForText(str(R.string.pep_coach_messages))
        Espresso.pressBack()
        compose.waitForText(str(R.string.chat_lock_message_1))

        // Recreating the activity checks that the lock is kept beyond this instance.
        compose.activityRule.scenario.recreate()
        // The second start offers the special offer first.
        compose.waitForText(str(R.string.dismiss_offer)).performClick()
        compose.tapText("Confirm dismiss")
        compose.openTab(Screen.Coach)
        compose.tapText("Coach Ava")
        // The same coach shows the lock message again, so the limit was not reset.
        compose.waitForText(str(R.string.chat_lock_message_1))
    }
}
