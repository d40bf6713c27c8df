/*
 * Opens a trending playlist from home, plays it and follows it, then finds it under Saved
 * playlists. The play button carries no label, so unlabelledButton matches a Button role with
 * neither text nor description and the first such node is tapped. The resulting queue is read from
 * the player view model, and the follow is checked both through the profile service and on the
 * library screen.
 */
package com.quarivio.presentation

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.espresso.Espresso
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.data.runOnApp
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaylistTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /** The play button (in order, beside the shuffle one) shows neither text nor icon description. */
    private val unlabelledButton = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button) and
        /**
         * Tests for the keys' absence, so a button whose Text key holds an empty list still counts
         * as labelled.
         */
        SemanticsMatcher("unlabelled") { SemanticsProperties.Text !in it.config && SemanticsProperties.ContentDescription !in it.config }

    @Test
    fun openPlayAndFollow() {
        compose.await { compose.activity.userComponents.isReady }
        val home = compose.activity.userComponents.homeVideoModelsHolder.homeViewModel
        // Waiting on trending makes sure Morning Fuel is in the home list before scrolling to it.
        compose.await { home.uiState.value.trending.isNotEmpty() }
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText("Morning Fuel"))
        compose.tapText("Morning Fuel")
        compose.awaitText("Own Your Morning")

        compose.onAllNodes(unlabelledButton).onFirst().performClick()
        val player = compose.activity.userComponents.audioPlayerViewModel
        compose.await { player.uiState.value.tracks.isNotEmpty() }
        // The playlist's three tracks, in queue order.
        assertEquals(
            listOf("Start Before You Are Ready", "The Two-Minute Rule", "Own Your Morning"),
            player.uiState.value.tracks.map { it.title },
        )

        // Save follows the playlist; its text turns to Saved once that is done.
        compose.tapText(str(R.string.save))
        compose.awaitText(str(R.string.saved))
        val profile = compose.activity.userComponents.homeVideoModelsHolder.homeViewModel.profileService
        // Calls the service with its boolean argument set and requires playlist 1 among the
        // results.
        assertTrue(runOnApp { profile.getFollowedPlaylists(true) }.any { it.id == Playlist.Id(1) })

        // Saved playlists lists it without a pull to refresh.
        Espresso.pressBack()
        compose.openTab(Screen.MyLibrary)
        compose.tapText(str(R.string.saved_playlists))
        compose.awaitText("Morning Fuel")
    }
}
