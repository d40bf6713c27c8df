/*
 * Covers the profile screen for the demo user: renaming through the name field, the support and
 * alarm entries for a free user, and the alarm path after a purchase. The next purchase is marked
 * complete through Purchases' test hook before the annual plan is tapped, so the paywall closes
 * into its start screen and then the alarm page, whose first switch must request the exact-alarm
 * permission.
 */
package com.quarivio.presentation

import android.Manifest
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.data.DEMO_EMAIL
import com.revenuecat.purchases.Purchases
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun nameIsSavedSupportRunsAndANonEliteAlarmOpensThePaywall() {
        compose.openProfile()
        // onNode requires a single match, so the name field must be the profile's only text field;
        // its text is replaced, not appended to.
        compose.onNode(hasSetTextAction()).performTextReplacement("Robin")
        // The keyboard's Done key (a single-line field's default action), as the IME sends it.
        compose.activity.window.decorView.findFocus().onCreateInputConnection(EditorInfo()).performEditorAction(EditorInfo.IME_ACTION_DONE)
        // Polls the stored user's JSON text for the quoted name.
        compose.await { backend.server.user(DEMO_EMAIL)!!.contains("\"Robin\"") }

        compose.tapText(str(R.string.contact_support))
        compose.tapText(str(R.string.alarm))
        // The annual plan's text stands for the paywall: a user who is not elite gets it in place
        // of the alarm page.
        compose.awaitText(str(R.string.annual))
    }

    @Test
    fun anEliteUserTurningAlarmsOnIsAskedForExactAlarms() {
        compose.openProfile()
        compose.tapText(str(R.string.alarm))
        // Marks the next purchase as completed, so the tap on Annual succeeds.
        Purchases.testCompleteNextPurchase()
        compose.tapText(str(R.string.annual))
        // Bought from the alarm's paywall, so the alarm page opens next.
        compose.waitForText(str(R.string.start_your_journey)).performClick()
        // Waits for the alarm page's switches to be composed.
        compose.await { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() }
        // The first switch turns the alarms on; the permission was never asked for before.
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        // The activity shadow records the last permission request; it must hold exactly the
        // exact-alarm permission.
        compose.await { shadowOf(compose.activity).lastRequestedPermission?.requestedPermissions?.toList() == listOf(Manifest.permission.SCHEDULE_EXACT_ALARM) }
    }
}
