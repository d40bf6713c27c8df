/*
 * A Compose test in which the camera permission is granted and the profile image is tapped. The
 * camera page then shows "No available camera", with no tabs in the bottom bar. The test closes
 * the alert, goes back and waits until the profile and all four tabs are shown again.
 */
package com.quarivio.presentation

import android.Manifest
import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.quarivio.BackendRule
import com.quarivio.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The camera page in a process of its own: its start follows another in the same app data. */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    @get:Rule(order = 0) val backend = BackendRule()
    /**
     * The login rule sits between the backend rule and the compose rule, so it runs before
     * MainActivity is launched.
     */
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so every use queries the nodes that have the Tab role at that moment.
     */
    private val tabs get() = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    @Test
    fun withNoCameraTheCameraPageShowsTheAlertAndTheBottomBarComesBack() {
        // After this, permission checks report CAMERA as granted, so no permission request comes
        // between the tap and the camera page.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        compose.openProfile()
        compose.onNodeWithContentDescription("Profile Image").performClick()
        compose.waitForText("No available camera")
        // No tab may be shown while the camera page is open.
        tabs.assertCountEquals(0)
        compose.tapText(str(R.string.close))
        // Back goes through the activity's dispatcher, the path that a system back takes.
        compose.activity.onBackPressedDispatcher.onBackPressed()
        compose.awaitText(str(R.string.contact_support))
        // All four tabs are back once the profile is shown again.
        compose.await { tabs.fetchSemanticsNodes().size == 4 }
    }
}
