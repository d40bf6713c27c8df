/*
 * Checks that a fresh MainActivity with nobody logged in shows both the lets_go and sign_in texts.
 * The texts are read from resources, and unlike the backend tests this one runs without
 * BackendRule.
 */
package com.quarivio

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.quarivio.presentation.MainActivity
import com.quarivio.presentation.awaitText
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
        compose.awaitText(compose.activity.getString(R.string.lets_go))
        compose.awaitText(compose.activity.getString(R.string.sign_in))
    }
}
