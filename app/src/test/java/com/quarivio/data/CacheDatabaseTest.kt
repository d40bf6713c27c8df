/*
 * Robolectric tests of how the cache database keeps liked audios, custom playlists and playlist
 * content. Each test starts from the same @Before state: a logged-in MainActivity and its
 * HomeViewModel, after the library view models have finished loading. Each test then acts on
 * ProfileService or PlaylistRepository through runOnApp and checks the ids or titles that the next
 * read returns. @After logs out, so every test starts again from a fresh login.
 */
package com.quarivio.data

import com.quarivio.BackendRule
import com.quarivio.presentation.MainActivity
import com.quarivio.presentation.features.home.HomeViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules of the cache_db tables that the caches rest on, through ProfileService and PlaylistRepository. */
@RunWith(RobolectricTestRunner::class)
class CacheDatabaseTest {
    @get:Rule
    val backend = BackendRule()

    /**
     * Set by logIn before each test and read by the tests and by logOut.
     */
    private lateinit var activity: MainActivity
    private lateinit var home: HomeViewModel

    /** Logged in, with the library's own first loads of these caches done. */
    @Before
    fun logIn() {
        activity = createMainActivity()
        home = activity.logIn()
        val library = activity.userComponents.libraryViewModelsHolder
        // Both the liked-audios and the playlists view model must report not busy, so every test
        // begins once both loads have ended.
        waitFor { !library.likedAudiosViewModel.uiState.value.busy && !library.playlistsViewModel.uiState.value.busy }
        assertTrue(activity.getDatabasePath("cache_db").exists())
    }

    @After
    fun logOut() = runOnApp { activity.authService.logout() }

    /**
     * A list shorter than three makes the destructuring in the tests throw, because component2 or
     * component3 has no element to return.
     */
    private fun audios() = runOnApp { home.userAudioRepository.getRecentAudios(true) }.take(3)

    @Test
    fun likedAudiosComeBackLatestLikeFirstAndAnUnlikeLeavesTheList() {
        val profile = home.profileService
        // Two different audios are needed, so the liked list can show which one was liked last.
        val (a, b) = audios()
        runOnApp { profile.changeLike(a) }
        // The value that changeLike returns is kept because the unlike below is made with it, not
        // with b.
        val likedB = runOnApp { profile.changeLike(b) }
        // Liking a and then b gives [b, a]: the latest like comes first.
        assertEquals(listOf(b.id, a.id), runOnApp { profile.getLikedAudios(false) }.map { it.id })
        runOnApp { profile.changeLike(likedB) }
        assertEquals(listOf(a.id), runOnApp { profile.getLikedAudios(false) }.map { it.id })
    }

    @Test
    fun customPlaylistsKeepTheirOrderThroughRenameAndDeleteAndAreNotRecommended() {
        val profile = home.profileService
        val first = runOnApp { profile.createCustomPlaylist("First") }
        val second = runOnApp { profile.createCustomPlaylist("Second") }
        assertEquals(listOf("Second", "First"), runOnApp { profile.getCustomPlaylists(false) }.map { it.title })
        // The `!!` fails the test if there are no recommendations at all, and none of the
        // recommended playlists may be either new playlist.
        assertTrue(runOnApp { profile.getRecommendations(false, false) }!!.playlists.none { it.id == first || it.id == second })
        runOnApp { profile.renameCustomPlaylist(first, "Renamed") }
        // Renaming keeps the playlist in the second place that it had before.
        assertEquals(listOf("Second", "Renamed"), runOnApp { profile.getCustomPlaylists(false) }.map { it.title })
        runOnApp { profile.deleteCustomPlaylist(second) }
        // The deleted playlist is the only one that goes; the list is checked by id after the
        // rename.
        assertEquals(listOf(first), runOnApp { profile.getCustomPlaylists(false) }.map { it.id })
    }

    @Test
    fun playlistContentKeepsTheLinkOrderAndDropsRemovedLinks() {
        val (a, b, c) = audios()
        val playlist = runOnApp { home.profileService.createCustomPlaylist("Mix") }
        // The playlist is given three links, a, b and c, in that order.
        runOnApp { home.profileService.updateCustomPlaylist(playlist, listOf(a, b, c)) }
        assertEquals(listOf(a.id, b.id, c.id), runOnApp { home.playlistRepository.getPlaylistContent(true, playlist) }.map { it.id })
        // [a, b, c] is replaced by [c, a], which drops b and puts c before a.
        runOnApp { home.profileService.updateCustomPlaylist(playlist, listOf(c, a)) }
        // This read's result is dropped; the order is checked on the read with false that follows
        // it.
        runOnApp { home.playlistRepository.getPlaylistContent(true, playlist) }
        assertEquals(listOf(c.id, a.id), runOnApp { home.playlistRepository.getPlaylistContent(false, playlist) }.map { it.id })
    }
}
