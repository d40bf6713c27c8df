package com.quarivio

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import com.quarivio.presentation.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun loggedOutStartShowsWelcome() {
        compose.waitForIdle()
        compose.onNodeWithText(compose.activity.getString(R.string.lets_go)).assertExists()
        compose.onNodeWithText(compose.activity.getString(R.string.sign_in)).assertExists()
    }
}
