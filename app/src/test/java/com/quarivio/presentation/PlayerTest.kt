/*
 * Plays a search result as a free user and checks the ad, the paywall, the queue and skipping to
 * the next track. state and info re-read the player view model on every access, so each await sees
 * fresh values. servicePlayer binds to the audio service and takes the Player from its binder,
 * letting the test read the real media queue. The test waits out the ad through the paywall, then
 * checks the queue's media ids and that the next button moves to id 7.
 */
package com.quarivio.presentation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.media3.common.Player
import androidx.test.espresso.Espresso
import com.quarivio.BackendRule
import com.quarivio.R
import com.quarivio.domain.audio.PlaybackInfo
import com.quarivio.domain.audio.QuarivioAudioService
import com.quarivio.presentation.navigation.Screen
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val session = LoggedInRule()

    @get:Rule(order = 2)
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Getters rather than stored values: each read goes back to the view model.
     */
    private val state get() = compose.activity.userComponents.audioPlayerViewModel.currentState
    private val info get() = state.playbackInfo

    /** The audio service's own player, bound as the app's player binds it. */
    private fun servicePlayer(): Player {
        var player: Player? = null
        // BIND_AUTO_CREATE creates the service if needed; the connection callback is delivered on
        // the main looper, which await lets run.
        compose.activity.bindService(
            Intent(compose.activity, QuarivioAudioService::class.java).setAction("com.quarivio.app.bind_action"),
            object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                    player = (binder as QuarivioAudioService.ServiceBinder).player
                }
                override fun onServiceDisconnected(name: ComponentName?) {}
            },
            Context.BIND_AUTO_CREATE
        )
        compose.await { player != null }
        // If the bind never connects, await fails with a timeout before this line.
        return player!!
    }

    @Test
    fun searchResultsPlayAfterTheAdAndNextMovesOn() {
        compose.openTab(Screen.Discover)
        compose.openSearch()
        // performTextInput adds to the search field, which is empty when search has just opened.
        compose.onNode(hasSetTextAction()).performTextInput("Daniel")
        compose.tapText("Courage at Work")

        // A user who is not elite hears an ad first; the full player shows its paywall.
        compose.await { info?.adMode == true }
        // Tapping the title during the ad opens the full player, which shows the paywall.
        compose.tapText("Courage at Work")
        compose.awaitText(str(R.string.no_more_interruptions))
        Espresso.pressBack()
        // Back closes the paywall; the chosen audio must then play with the ad over.
        compose.await { info?.run { !adMode && state == PlaybackInfo.State.Play } == true }
        assertEquals("Courage at Work", state.audio?.title)

        // The queue is the search's audios but the locked one (Leading Without a Title).
        val queue = servicePlayer()
        // The expected ids are those of the playable search results, in queue order.
        assertEquals(listOf("6", "7", "8"), (0 until queue.mediaItemCount).map { queue.getMediaItemAt(it).mediaId })
        val button = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // The last button beside the title is taken as Next, so this depends on the buttons' order
        // in the layout.
        compose.onAllNodes(button and hasAnySibling(hasText("Courage at Work"))).onLast().performClick()
        // Both the service's current item and the view model's audio must move on, so player and
        // UI agree.
        compose.await { queue.currentMediaItem?.mediaId == "7" && state.audio?.title == "Ask for More" }
    }
}
