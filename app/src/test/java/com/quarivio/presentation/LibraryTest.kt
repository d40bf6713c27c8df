package com.quarivio.presentation

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.espresso.Espresso
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Video
import com.quarivio.presentation.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val session = LoggedInRule()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    private val library get() = compose.activity.userComponents.libraryViewModelsHolder
    private val profile get() = library.likedAudiosViewModel.profileService
    private suspend fun audio(id: Int) = library.likedAudiosViewModel.audioRepository.getAudio(Audio.Id(id))
    private fun string(id: Int) = compose.activity.getString(id)

    @Before
    fun openLibrary() = compose.openTab(Screen.MyLibrary)

    private fun openRow(title: Int) {
        compose.waitForText(string(title)).performClick()
    }

    @Test
    fun likedAudiosVideosAndQuotesAreListed() {
        compose.call { profile.changeLike(audio(1)) }
        val video = compose.activity.userComponents.homeVideoModelsHolder.homeViewModel.videoRepository
        compose.call { profile.changeLike(video.getVideo(Video.Id(1))!!) }
        val quotes = compose.activity.userComponents.quotesViewModel
        compose.await { quotes.uiState.value.quotes.isNotEmpty() }
        val quote = quotes.uiState.value.quotes.first()
        compose.call { profile.changeLike(quote) }

        openRow(R.string.liked_audios)
        compose.waitForText("Start Before You Are Ready")
        Espresso.pressBack()
        openRow(R.string.liked_videos)
        compose.waitForText("Wake Up and Win")
        Espresso.pressBack()
        openRow(R.string.liked_quotes)
        compose.waitForText(quote.text.take(30))
    }

    @Test
    fun savedPlaylistsListFollowedOnesAndSwipeUnfollows() {
        compose.call { profile.followPlaylist(library.likedAudiosViewModel.playlistRepository.getPlaylist(Playlist.Id(1))!!, true) }
        openRow(R.string.saved_playlists)
        compose.waitForText("Morning Fuel").performTouchInput { swipeLeft() }
        compose.waitForText(string(R.string.unfollow)).performClick()
        compose.await { compose.onAllNodesWithText("Morning Fuel").fetchSemanticsNodes().isEmpty() }
        assertEquals(emptyList<Playlist>(), compose.call { profile.getFollowedPlaylists(true) })
    }

    @Test
    fun myPlaylistEdits() {
        compose.call { profile.changeLike(audio(1)) }
        compose.call { profile.changeLike(audio(2)) }
        openRow(R.string.liked_audios)
        // Create a playlist from a track's actions, then add a second track to it.
        compose.actionsOf("Start Before You Are Ready").performClick()
        compose.waitForText(string(R.string.add_to_playlist)).performClick()
        compose.waitForText(string(R.string.create_new_playlist)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Road Trip")
        compose.onNodeWithText(string(R.string.create)).performClick()
        compose.actionsOf("The Two-Minute Rule").performClick()
        compose.waitForText(string(R.string.add_to_playlist)).performClick()
        compose.waitForText("Road Trip").performClick()
        Espresso.pressBack()
        openRow(R.string.my_playlists)
        compose.waitForText("Road Trip").performClick()
        compose.waitForText("Start Before You Are Ready")
        compose.waitForText("The Two-Minute Rule")
        println("TREE " + compose.onAllNodes(androidx.compose.ui.test.isRoot()).printToString(Int.MAX_VALUE))
    }
}
