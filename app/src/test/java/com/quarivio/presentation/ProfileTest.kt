package com.quarivio.presentation

import android.view.inputmethod.EditorInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextReplacement
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.data.DEMO_EMAIL
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun nameIsSavedSupportRunsAndANonEliteAlarmOpensThePaywall() {
        compose.openProfile()
        compose.onNode(hasSetTextAction()).performTextReplacement("Robin")
        // The keyboard's Done key (a single-line field's default action), as the IME sends it.
        compose.activity.window.decorView.findFocus().onCreateInputConnection(EditorInfo()).performEditorAction(EditorInfo.IME_ACTION_DONE)
        compose.await { backend.server.user(DEMO_EMAIL)!!.contains("\"Robin\"") }

        compose.tapText(str(R.string.contact_support))
        compose.tapText(str(R.string.alarm))
        compose.awaitText(str(R.string.annual))
    }
}
