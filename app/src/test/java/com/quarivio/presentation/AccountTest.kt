/*
 * A Compose UI test of the account cycle with the demo credentials: login by email, logout from
 * the profile page through a confirmation, then a login with a wrong password. After the error is
 * closed, the password is typed again and the login succeeds.
 */
package com.quarivio.presentation

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performScrollToNode
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.data.DEMO_EMAIL
import com.quarivio.data.DEMO_PASSWORD
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * Order 0 makes the backend rule the outer one, so it is in place before the compose rule
     * launches MainActivity and is torn down after it.
     */
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so each read gives the current isReady value.
     */
    private val loggedIn get() = compose.activity.userComponents.isReady

    /** Registering is the end of the onboarding (OnboardingTest); the account is then used here. */
    @Test
    fun logInLogOutWrongPasswordAndLogInAgain() {
        compose.logInByEmail(DEMO_EMAIL, DEMO_PASSWORD)
        compose.await { loggedIn }

        compose.openProfile()
        // The last scrollable node is scrolled until a node with the logout text exists, because
        // it may not be composed before that.
        compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText(str(R.string.logout)))
        compose.tapText(str(R.string.logout))
        compose.awaitText(str(R.string.logout_question))
        // The confirmation carries a logout button with the same label as the first one, and this
        // tap is on it.
        compose.tapText(str(R.string.logout))
        compose.awaitText(str(R.string.lets_go))
        assertFalse(loggedIn)

        compose.logInByEmail(DEMO_EMAIL, "wrong1234")
        compose.awaitText(str(R.string.error_invalid_password))
        // The invalid-password error alone must not log the user in.
        assertFalse(loggedIn)
        compose.tapText(str(R.string.close))
        compose.typeText(DEMO_PASSWORD)
        compose.tapText(str(R.string.sign_in))
        compose.await { loggedIn }
    }
}
