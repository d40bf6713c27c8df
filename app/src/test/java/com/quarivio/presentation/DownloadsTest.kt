/*
 * Drives a downloaded audio from the liked list through offline play to its removal, on
 * Robolectric against the backend replacement. The rules run in their order numbers: the backend
 * starts, the demo user is made elite on it, the login is saved, and only then does the activity
 * launch. The test likes audio 1 through the app's services, downloads it from Liked Audios, stops
 * the server, plays it from Downloaded Audios and removes the download again.
 */
package com.quarivio.presentation

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.data.DEMO_EMAIL
import com.quarivio.data.runOnApp
import com.quarivio.domain.audio.PlaybackInfo
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.navigation.Screen
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadsTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val elite = object : ExternalResource() {
        // Runs between the backend's start and LoggedInRule, so the user is already elite on the
        // server when the login happens.
        override fun before() = backend.server.makeElite(DEMO_EMAIL)
    }

    @get:Rule(order = 2)
    val session = LoggedInRule()

    @get:Rule(order = 3)
    val compose = createAndroidComposeRule<MainActivity>()

    private val title = "Start Before You Are Ready"

    @Test
    fun downloadedAudioPlaysOfflineAndIsRemoved() {
        val library = compose.activity.userComponents.libraryViewModelsHolder.likedAudiosViewModel
        // Likes audio 1 through the app's services instead of the UI, so Liked Audios already
        // holds it when the tab opens.
        runOnApp { library.profileService.changeLike(library.audioRepository.getAudio(Audio.Id(1))) }
        compose.openTab(Screen.MyLibrary)
        compose.tapText(str(R.string.liked_audios))
        compose.actionsOf(title).performClick()
        compose.tapText(str(R.string.download))
        // Download hides the sheet; once it is gone, back leaves the list for the library's root.
        compose.await { compose.onAllNodesWithText(str(R.string.download)).fetchSemanticsNodes().isEmpty() }
        Espresso.pressBack()
        compose.tapText(str(R.string.downloaded_audios))
        compose.waitForText(title)
        // With the backend stopped, the play that follows can only work from the downloaded file.
        backend.server.stop()
        compose.tapText(title)
        // Passes once the player's view model reports Play for the tapped row.
        compose.await { compose.activity.userComponents.audioPlayerViewModel.currentState.playbackInfo?.state == PlaybackInfo.State.Play }

        // The row's menu now shows Downloaded where Download was, and that entry leads to Remove
        // download.
        compose.actionsOf(title).performClick()
        compose.tapText(str(R.string.downloaded))
        compose.tapText(str(R.string.remove_download))
        // The mini player still shows the title; the list's row (with its actions) is gone.
        compose.await { compose.onAllNodes(hasClickAction() and hasParent(hasText(title))).fetchSemanticsNodes().isEmpty() }
    }
}
