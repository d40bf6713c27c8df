/*
 * A Compose test of the Discover tab. It checks that the topics load and that the list scrolls
 * down to "Mindset". A search with no match must end in an empty result, and a search for "rest"
 * must show exactly two items. Opening one of the two must show its content.
 */
package com.quarivio.presentation

import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performScrollToNode
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.presentation.features.discover.SearchResultInfo
import com.quarivio.presentation.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    @get:Rule(order = 2) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun topicsShowAndSearchFindsAndOpensItems() {
        compose.openTab(Screen.Discover)
        compose.awaitText("Motivation")
        // Scrolling fails if no node with "Mindset" can be brought into the list.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Mindset"))

        compose.openSearch()
        val discover = compose.activity.userComponents.discoverViewModelsHolder.discoverViewModel
        compose.typeText("qwxyz")
        // Only view-model state shows an empty result. The wait needs the typed text, no load
        // running and Empty, so that the initial state does not count.
        compose.await { discover.uiState.value.let { it.searchText == "qwxyz" && !it.busy && it.searchResult == SearchResultInfo.Empty } }
        compose.typeText("rest")
        compose.awaitText("Rest Is Productive")
        compose.awaitText("Reset and Recharge")
        // The result must be exactly the two items, counting audios and playlists together.
        assertEquals(2, discover.uiState.value.searchResult.let { it.audios.size + it.playlists.size })

        compose.tapText("Reset and Recharge")
        // "Breathe and Reset" shows once the tapped item has opened.
        compose.awaitText("Breathe and Reset")
    }
}
