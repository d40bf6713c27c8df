/*
 * Drives AuthService and the home view model against the backend replacement. One test registers a
 * new user, logs in, and reads each home section before liking an audio; the other checks a wrong
 * password. Each test starts from a fresh MainActivity and ends with a logout, so no session
 * carries into the next test.
 */
package com.quarivio.data

import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.domain.BackendException
import com.quarivio.domain.services.getCredentials
import com.quarivio.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackendFlowTest {
    @get:Rule
    val backend = BackendRule()

    private lateinit var activity: MainActivity

    @Before
    fun start() {
        activity = createMainActivity()
    }

    /**
     * The logout runs even when the test never logged in, as in the wrong-password case.
     */
    @After
    fun logOut() = runOnApp { activity.authService.logout() }

    @Test
    fun newUserReadsTheHomeSectionsAndLikesAnAudio() {
        val registered = runOnApp { activity.authService.register("new@example.com", "secret12") }
        val home = activity.logIn("new@example.com", "secret12")
        assertEquals(registered.userId, activity.authService.getCredentials()?.userId)

        val profile = home.profileService
        // The !! fails the test if no recommendations come back at all.
        val recommended = runOnApp { profile.getRecommendations(force = true, commute = false) }!!.audios
        assertTrue(recommended.isNotEmpty())
        assertTrue(runOnApp { home.userAudioRepository.getRecentAudios(true) }.isNotEmpty())
        assertTrue(runOnApp { home.userAudioRepository.getPopularAudios(true) }.isNotEmpty())
        assertTrue(runOnApp { profile.getRecommendedVideos(true) }.isNotEmpty())

        val audio = recommended.first()
        assertTrue(runOnApp { profile.changeLike(audio) }.likedByMe)
        // The like may show up only on a later fetch. The liked list is therefore reloaded with
        // force until it holds this audio marked likedByMe, within the 15-second default limit of
        // waitFor.
        waitFor { runOnApp { profile.getLikedAudios(force = true) }.any { it.id == audio.id && it.likedByMe } }
    }

    @Test
    fun wrongPasswordIsReportedAsInvalidPassword() {
        val error = assertThrows(BackendException.InvalidPassword::class.java) {
            runOnApp { activity.authService.login(DEMO_EMAIL, "wrong-password") }
        }
        // The exception's message is the app's localized invalid-password string.
        assertEquals(activity.getString(R.string.error_invalid_password), error.message)
        assertNull(activity.authService.getCredentials())
    }
}
