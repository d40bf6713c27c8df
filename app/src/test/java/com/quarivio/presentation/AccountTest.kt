package com.quarivio.presentation

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.quarivio.BackendRule
import com.quarivio.R
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    private val loggedIn get() = compose.activity.userComponents.isReady

    @Test
    fun registerLogOutWrongPasswordAndLogInAgain() {
        compose.tapText(str(R.string.sign_in))
        compose.tapText(str(R.string.sign_in_with_email))
        compose.typeText("new@example.com")
        compose.tapText(str(R.string.continue_))
        compose.awaitText(str(R.string.type_password_for_create_user))
        compose.typeText("secret12")
        compose.tapText(str(R.string.create))
        compose.await { loggedIn }

        compose.onNodeWithContentDescription("Profile").performClick()
        compose.onAllNodes(hasScrollToNodeAction()).onLast().performScrollToNode(hasText(str(R.string.logout)))
        compose.tapText(str(R.string.logout))
        compose.awaitText(str(R.string.logout_question))
        compose.tapText(str(R.string.logout))
        compose.awaitText(str(R.string.lets_go))

        compose.logInByEmail("new@example.com", "wrong1234")
        compose.awaitText(str(R.string.error_invalid_password))
        assertFalse(loggedIn)
        compose.tapText(str(R.string.close))
        compose.typeText("secret12")
        compose.tapText(str(R.string.sign_in))
        compose.await { loggedIn }
    }
}
