package com.quarivio.presentation

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.domain.model.AudioTopic
import com.quarivio.presentation.navigation.Screen
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DiscoverTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val session = LoggedInRule()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private val discover get() = compose.activity.userComponents.discoverViewModelsHolder.discoverViewModel

    @Before
    fun openDiscover() {
        compose.openTab(Screen.Discover)
        // Topics come from the cache; a pull refreshes them from the backend.
        compose.onNode(hasScrollToNodeAction()).performTouchInput { swipeDown() }
        compose.waitForText("Motivation")
    }

    @Test
    fun audioTopicOpensItsPlaylists() {
        compose.onNodeWithText("Motivation").performClick()
        compose.waitForText("Morning Fuel")
        compose.waitForText("Build Better Habits")
        compose.onNodeWithText("Career Moves").assertDoesNotExist()
    }

    @Test
    fun videoTopicOpensItsVideos() {
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Mindset"))
        compose.onNodeWithText("Mindset").performClick()
        compose.waitForText("Quiet Confidence")
        compose.onNodeWithText("Wake Up and Win", ignoreCase = true).assertDoesNotExist()
    }

    @Test
    fun searchFiltersPlaylistsAndAudios() {
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        compose.onNode(button and hasAnySibling(hasText(compose.activity.getString(R.string.discover)))).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("rest")
        compose.waitForText("Reset and Recharge")
        compose.waitForText("Rest Is Productive")
        compose.onNodeWithText("Courage at Work").assertDoesNotExist()
        compose.onNodeWithText("Morning Fuel").assertDoesNotExist()
        // One letter is not searched: the results stay; clearing the text empties them.
        compose.onNode(hasSetTextAction()).performTextReplacement("m")
        compose.await { discover.uiState.value.searchText == "m" }
        compose.waitForText("Rest Is Productive")
        compose.onNodeWithContentDescription("clear text").performClick()
        compose.await { compose.onAllNodes(hasText("Rest Is Productive")).fetchSemanticsNodes().isEmpty() }
    }

    @Test
    fun topicBellSubscribesAndUnsubscribes() {
        val bell = compose.onNode(hasClickAction() and hasParent(hasText("Motivation")))
        val subscribed = { discover.uiState.value.topics.audioTopics.first { it.id == AudioTopic.Id(17) }.subscribed }
        bell.performClick()
        compose.await { subscribed() && AudioTopic.Id(17) in discover.profileService.subscribedTopics.audio }
        bell.performClick()
        compose.await { !subscribed() && AudioTopic.Id(17) !in discover.profileService.subscribedTopics.audio }
    }

    @Test
    fun offlinePullKeepsTheCachedTopics() {
        backend.server.stop()
        compose.onNode(hasScrollToNodeAction()).performTouchInput { swipeDown() }
        compose.await { !discover.uiState.value.reloading }
        compose.waitForText("Motivation")
    }
}
