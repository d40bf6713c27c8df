package com.quarivio.presentation

import android.Manifest
import android.app.Application
import android.view.inputmethod.EditorInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.data.DEMO_EMAIL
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

    private fun openProfile() {
        compose.await { compose.activity.userComponents.isReady }
        compose.onNodeWithContentDescription("Profile").performClick()
        compose.awaitText(str(R.string.contact_support))
    }

    private val tabs get() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    @Test
    fun nameIsSavedSupportRunsAndANonEliteAlarmOpensThePaywall() {
        openProfile()
        compose.onNode(hasSetTextAction()).performTextReplacement("Robin")
        // The keyboard's Done key (a single-line field's default action), as the IME sends it.
        compose.activity.window.decorView.findFocus().onCreateInputConnection(EditorInfo()).performEditorAction(EditorInfo.IME_ACTION_DONE)
        compose.await { backend.server.user(DEMO_EMAIL)!!.contains("\"Robin\"") }

        compose.tapText(str(R.string.contact_support))
        compose.tapText(str(R.string.alarm))
        compose.awaitText(str(R.string.annual))
    }

    @Test
    fun withNoCameraTheCameraPageShowsTheAlertAndTheBottomBarComesBack() {
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        openProfile()
        compose.onNodeWithContentDescription("Profile Image").performClick()
        compose.waitForText("No available camera")
        tabs.assertCountEquals(0)
        compose.tapText(str(R.string.close))
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.awaitText(str(R.string.contact_support))
        compose.await { tabs.fetchSemanticsNodes().size == 4 }
    }
}
