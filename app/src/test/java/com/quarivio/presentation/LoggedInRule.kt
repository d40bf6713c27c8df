package com.quarivio.presentation

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.quarivio.R
import com.quarivio.data.DEMO_EMAIL
import com.quarivio.data.DEMO_PASSWORD
import com.quarivio.di.ActivityModule
import com.quarivio.domain.model.Membership
import com.quarivio.presentation.navigation.Screen
import kotlinx.coroutines.runBlocking
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Logs a user of the backend replacement in through the app component's AuthService before the
 * activity starts, so that the activity starts with saved credentials as on any later start.
 * Order it after BackendRule and before the compose rule.
 */
class LoggedInRule(private val email: String = DEMO_EMAIL, private val password: String = DEMO_PASSWORD) : ExternalResource() {
    override fun before() {
        val probe = Robolectric.buildActivity(MainActivity::class.java).get()
        ApplicationProvider.getApplicationContext<QuariVioApplication>().appComponent
            .plusNoAuthComponent(ActivityModule(probe)).inject(probe)
        runBlocking {
            probe.authService.login(email, password)
            // The settings' DataStore outlives a test in its class's sandbox: each test is a first start.
            probe.settings.setAppStartCounter(0)
        }
    }

    /** Membership is process-wide too: no elite state is left to the next test. */
    override fun after() {
        Membership.enableEliteByBackend(false)
        Membership.enableEliteByPurchase(false)
    }
}

fun str(id: Int, vararg args: Any): String = ApplicationProvider.getApplicationContext<Context>().getString(id, *args)

/** Lets [ms] of the main looper's time pass (the app's delays on Main). */
fun passTime(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Waits until [done], letting the main thread's clock run on as a device's does (delayed posts fire). */
fun ComposeTestRule.await(timeoutMs: Long = 20_000, done: () -> Boolean) = waitUntil(timeoutMs) {
    passTime(20)
    done()
}

/** Waits until a node shows [text] (a part of it, any case) and returns the first one. */
fun ComposeTestRule.waitForText(text: String): SemanticsNodeInteraction {
    await { onAllNodesWithText(text, substring = true, ignoreCase = true).fetchSemanticsNodes().isNotEmpty() }
    return onAllNodesWithText(text, substring = true, ignoreCase = true).onFirst()
}

@OptIn(ExperimentalTestApi::class)
fun ComposeTestRule.awaitText(text: String, timeoutMs: Long = 20_000) = waitUntilAtLeastOneExists(hasText(text), timeoutMs)

fun ComposeTestRule.tapText(text: String) {
    awaitText(text)
    onAllNodesWithText(text).onLast().performClick()
}

@OptIn(ExperimentalTestApi::class)
fun ComposeTestRule.typeText(text: String) {
    waitUntilAtLeastOneExists(hasSetTextAction(), 20_000)
    onAllNodes(hasSetTextAction()).onLast().performTextReplacement(text)
}

/** Welcome -> Sign in -> Sign in with email -> e-mail -> password, as a user signs in. */
fun ComposeTestRule.logInByEmail(email: String, password: String) {
    tapText(str(R.string.sign_in))
    tapText(str(R.string.sign_in_with_email))
    typeText(email)
    tapText(str(R.string.continue_))
    awaitText(str(R.string.forgot_password_question))
    typeText(password)
    tapText(str(R.string.sign_in))
}

/** Waits for the user's screens, then taps the bottom bar's tab of [screen]. */
fun AndroidComposeTestRule<*, MainActivity>.openTab(screen: Screen.RootScreen) {
    await { activity.userComponents.isReady }
    onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))[activity.rootItems.indexOf(screen)].performClick()
    waitForIdle()
}

/** Taps the search button beside Discover's title. */
fun ComposeTestRule.openSearch() {
    val search = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and hasAnySibling(hasText(str(R.string.discover)))
    await { onAllNodes(search).fetchSemanticsNodes().isNotEmpty() }
    onNode(search).performClick()
}

/** Taps the profile button once the user's screens are ready, and waits for the profile. */
fun AndroidComposeTestRule<*, MainActivity>.openProfile() {
    await { activity.userComponents.isReady }
    onNodeWithContentDescription("Profile").performClick()
    awaitText(str(R.string.contact_support))
}

/** The "more" button of the list row titled [title]. */
fun ComposeTestRule.actionsOf(title: String) = onNode(hasClickAction() and hasParent(hasText(title)))
