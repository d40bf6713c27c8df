package com.quarivio.presentation

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import com.quarivio.BackendRule
import com.quarivio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    private val holder get() = compose.activity.userComponents.homeVideoModelsHolder

    private fun scrollTo(text: String) =
        compose.onAllNodes(hasScrollToNodeAction()).onFirst().performScrollToNode(hasText(text))


    @Test
    fun sectionsShowBackendContentAndCommuteBuildsAPlaylist() {
        compose.waitUntil(20_000) { compose.activity.userComponents.isReady }
        compose.waitUntil(20_000) { holder.homeViewModel.uiState.value.recommendedAudios.isNotEmpty() }
        val state = holder.homeViewModel.uiState.value
        listOf(
            R.string.recommended_playlists to state.recommendedPlaylists.map { it.playlist.title },
            R.string.recommended_for_you to state.recommendedAudios.map { it.title },
            R.string.latest_tracks to state.latestTracks.map { it.title },
            R.string.most_popular to state.popular.map { it.title },
        ).forEach { (section, titles) ->
            assertTrue(str(section), titles.isNotEmpty())
            scrollTo(str(section))
            compose.awaitText(titles.first())
        }

        scrollTo(str(R.string.commuting_q))
        compose.onAllNodesWithText("Play").onLast().performClick()
        compose.awaitText(str(R.string.how_long_is_your))
        val commute = holder.commuteViewModel
        compose.waitUntil(10_000) { commute.uiState.value.tracks.isNotEmpty() }
        commute.startListening()
        val player = compose.activity.userComponents.audioPlayerViewModel
        compose.waitUntil(10_000) { player.uiState.value.audio != null }
        assertEquals(commute.uiState.value.tracks.first().id, player.uiState.value.audio!!.id)
    }
}
