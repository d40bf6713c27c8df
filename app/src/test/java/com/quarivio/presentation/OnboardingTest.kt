/*
 * Runs the onboarding wizard with no logged-in user and checks that its choices end up on the
 * server's new account. Two topics and one speaker are picked, reminders saved, then an account is
 * created by e-mail; the test polls the server's stored user until the configuration and the audio
 * topic ids have both arrived, then compares them with the picks.
 */
package com.quarivio.presentation

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.quarivio.BackendRule
import com.quarivio.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun wizardChoicesReachTheNewUser() {
        compose.tapText(str(R.string.lets_go))
        compose.awaitText(str(R.string.select_one_ore_more))
        compose.tapText("Motivation")
        compose.tapText("Health & Wellness")
        compose.tapText(str(R.string.next))
        // This speaker is expected back as the single id 1 in the configuration's speakers.
        compose.tapText("Maya Brooks")
        compose.tapText(str(R.string.next))
        compose.tapText(str(R.string.save))
        passTime(7_000) // the finish screen's progress, then the sign-up screen
        compose.tapText(str(R.string.sign_in_with_email))
        compose.typeText("new@example.com")
        compose.tapText(str(R.string.continue_))
        compose.awaitText(str(R.string.type_password_for_create_user))
        compose.typeText("secret12")
        compose.tapText(str(R.string.create))

        // The configuration and the topics reach the server in requests of their own.
        compose.await {
            val user = backend.server.user("new@example.com")?.let(::JSONObject)
            // A missing topic array counts as length 0, so polling goes on until the array exists
            // and holds an entry.
            user?.optJSONObject("configuration")?.has("speakers") == true && user.optJSONObject("topic_ids")?.optJSONArray("audio")?.length() ?: 0 > 0
        }
        val user = JSONObject(backend.server.user("new@example.com")!!)
        assertEquals("[1]", user.getJSONObject("configuration").getJSONArray("speakers").toString())
        assertTrue(user.getJSONObject("configuration").has("reminders"))
        // The arrays are compared as JSON text, so both the ids and their order must match.
        assertEquals("[17,16]", user.getJSONObject("topic_ids").getJSONArray("audio").toString())
    }
}
