/*
 * Exercises the quotes screen reached from home's Share Quote button: liking and sharing the quote
 * on screen, the theme editor's paywall for a free user, and theme swipes saved for an elite user.
 * quotes and profile are getters that re-read the view models on every access, and
 * openQuotesAndSwipe leaves the second quote active, so both tests act on quotes[1]. Results are
 * checked where they land: liked quotes through the service's API, the chooser intent through the
 * application shadow, the theme id in the server's stored user.
 */
package com.quarivio.presentation

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.test.swipeUp
import androidx.test.core.app.ApplicationProvider
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.data.DEMO_EMAIL
import com.quarivio.data.runOnApp
import com.quarivio.data.services.ProfileServiceImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuotesTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private val quotes get() = compose.activity.userComponents.quotesViewModel.uiState.value
    private val profile get() = compose.activity.userComponents.homeVideoModelsHolder.homeViewModel.profileService

    /** The quote controls' clickable nodes beside Share: close, edit theme and like. */
    private val controls get() = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(str(R.string.share))))

    /** Home's "Share Quote" opens the quotes with their share menu; Share closes it again. Then one swipe up. */
    private fun openQuotesAndSwipe() {
        compose.await { compose.activity.userComponents.isReady }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasContentDescription("Share Quote"))
        compose.onNodeWithContentDescription("Share Quote").performClick()
        compose.awaitText(str(R.string.save_image))
        compose.onAllNodesWithText(str(R.string.share)).onFirst().performClick()
        // Waits for Save image to vanish so the swipe reaches the quote, not the menu.
        compose.await { compose.onAllNodesWithText(str(R.string.save_image)).fetchSemanticsNodes().isEmpty() }
        // onLast takes the last node with the first quote's text; swiping it up moves to the next
        // quote.
        compose.onAllNodesWithText(quotes.quotes[0].text).onLast().performTouchInput { swipeUp() }
        // activeIndex 1 is the second quote, which the tests act on next.
        compose.await { quotes.activeIndex == 1 }
    }

    @Test
    fun theQuoteOnScreenIsLikedAndSharedAndThemesNeedElite() {
        openQuotesAndSwipe()
        // Read after the swipe, so the checks below use the quote now on screen.
        val quote = quotes.quotes[1]

        // The last of the controls is the like button.
        controls.onLast().performClick()
        // The cast reaches the API behind the service, so likes are read from the backend rather
        // than the app's state.
        val api = (profile as ProfileServiceImpl).api
        // getLikedQuotes suspends, hence runBlocking inside the poll; the list it returns for 0
        // must contain the quote.
        compose.await { runBlocking { api.getLikedQuotes(0) }.any { it.id == quote.id } }

        compose.tapText(str(R.string.share))
        compose.tapText(str(R.string.save_image))
        compose.awaitText(str(R.string.image_saved_message))

        // Robolectric's application shadow records the activities started, here the share chooser.
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        compose.tapText(str(R.string.share))
        // tapText taps the last node with the text, so the first tap opens the share menu and the
        // second hits its Share entry.
        compose.tapText(str(R.string.share))
        compose.await { app.peekNextStartedActivity()?.action == Intent.ACTION_CHOOSER }
        // The chooser carries the actual share intent in EXTRA_INTENT; its text must contain the
        // quote.
        val sent = app.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(quote.text))

        // Another font in the theme editor, then Done: the paywall.
        controls[1].performClick()
        compose.tapText("Aa")
        compose.tapText(str(R.string.done))
        // The annual plan's text marks the paywall.
        compose.awaitText(str(R.string.annual))
    }

    @Test
    fun anEliteUsersThemeSwipeIsSaved() {
        // Elite is set on the server after LoggedInRule has logged in, so the app's copy stays
        // free until the reload below.
        backend.server.makeElite(DEMO_EMAIL)
        compose.await { compose.activity.userComponents.isReady }
        // The app learns the membership when it reloads the user, as Profile's pull to refresh does.
        val profile = profile
        runOnApp { profile.reload() }
        openQuotesAndSwipe()

        val previous = quotes.themeIndex
        // A right swipe on the active quote steps the theme back by one, for example from 3 to 2.
        compose.onAllNodesWithText(quotes.quotes[1].text).onLast().performTouchInput { swipeRight() }
        compose.await { quotes.themeIndex == previous - 1 }
        val theme = quotes.selectedTheme.id.value
        // The selected theme's id must be stored as quotes_theme_id in the user's JSON text.
        compose.await { backend.server.user(DEMO_EMAIL)!!.contains("\"quotes_theme_id\":\"$theme\"") }
    }
}
