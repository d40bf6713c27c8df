/*
 * Checks the home screen's sections against the seeded backend data and that a trending playlist
 * opens. The view model's state is read first to get the expected titles, then each section's
 * header is scrolled into view and its first item's title awaited, and finally tapping a playlist
 * must show two of its tracks.
 */
package com.quarivio.presentation

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToNode
import com.quarivio.BackendRule
import com.quarivio.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Scrolls the first scrollable node until a node with the given text is composed.
     */
    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))

    @Test
    fun sectionsHoldTheSeedAndAPlaylistOpens() {
        compose.await { compose.activity.userComponents.isReady }
        val home = compose.activity.userComponents.homeVideoModelsHolder.homeViewModel
        // Reading the state before both lists fill would make the first() calls on trending and
        // popular below throw.
        compose.await { home.uiState.value.let { it.trending.isNotEmpty() && it.popular.isNotEmpty() } }
        val state = home.uiState.value
        // Topic 12, "New and Trending", holds these two playlists of the seed.
        assertEquals(listOf("Morning Fuel", "Career Moves"), state.trending.map { it.playlist.title })
        // Scrolling to each header first brings its section on screen before that section's first
        // title is awaited.
        listOf(
            R.string.recommended_playlists to state.recommendedPlaylists.first().playlist.title,
            R.string.recommended_for_you to state.recommendedAudios.first().title,
            R.string.latest_tracks to state.latestTracks.first().title,
            R.string.most_popular to state.popular.first().title,
        ).forEach { (section, title) ->
            scrollTo(str(section))
            compose.awaitText(title)
        }

        // Career Moves is the second trending playlist asserted above; the two titles awaited
        // after the tap are among its tracks.
        scrollTo("Career Moves")
        compose.tapText("Career Moves")
        compose.awaitText("Courage at Work")
        compose.awaitText("The Long Game")
    }
}
