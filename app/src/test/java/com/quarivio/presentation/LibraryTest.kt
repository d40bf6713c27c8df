/*
 * Walks the library flow for a free, logged-in demo user: an audio found through Discover's search
 * is liked from its row menu, then appears under Liked Audios, where the same menu adds it to a
 * playlist created in a dialog. Waiting for menu entries to disappear marks each sheet or dialog
 * closing before the next navigation step.
 */
package com.quarivio.presentation

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.espresso.Espresso
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.presentation.navigation.Screen
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private val track = "Start Before You Are Ready"

    @Test
    fun likedAudioIsListedAndANewPlaylistGetsATrack() {
        // Like an audio from the search results of Discover.
        compose.openTab(Screen.Discover)
        compose.openSearch()
        compose.typeText("start before")
        compose.awaitText(track)
        compose.actionsOf(track).performClick()
        compose.tapText(str(R.string.like))
        // The menu sheet closes after Like; waiting for Add to playlist to vanish keeps the next
        // tab tap from landing on the sheet.
        compose.await { compose.onAllNodes(hasText(str(R.string.add_to_playlist))).fetchSemanticsNodes().isEmpty() }

        compose.openTab(Screen.MyLibrary)
        compose.tapText(str(R.string.liked_audios))
        compose.awaitText(track)
        // The free user's liked track isn't downloaded, so download-all offers to download.
        assertFalse(compose.activity.userComponents.libraryViewModelsHolder.likedAudiosViewModel.uiState.value.allTracksDownloaded)

        // A new playlist named in the dialog gets the track.
        compose.actionsOf(track).performClick()
        compose.tapText(str(R.string.add_to_playlist))
        compose.tapText(str(R.string.create_new_playlist))
        // typeText fills the last node that accepts text, here the dialog's name field.
        compose.typeText("Road Trip")
        compose.tapText(str(R.string.create))
        compose.await { compose.onAllNodes(hasText(str(R.string.create_new_playlist))).fetchSemanticsNodes().isEmpty() }
        // Back leaves Liked Audios for the library's root, where My Playlists is listed.
        Espresso.pressBack()
        compose.tapText(str(R.string.my_playlists))
        compose.tapText("Road Trip")
        // The new playlist lists the track only if the add from the dialog went through.
        compose.awaitText(track)
    }
}
