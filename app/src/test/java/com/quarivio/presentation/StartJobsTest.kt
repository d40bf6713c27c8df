/*
 * Starts MainActivity through ActivityScenario as a logged-in user, with or without a deep link,
 * and checks what the start does. The empty compose rule attaches to whatever activity the
 * scenario launches, and the scenario is kept in a field so the @After method closes it. One test
 * collects unhandled exceptions from the event bus while home loads and expects none, plus a
 * notification permission request; the others open audio and quote links and wait for their
 * effects.
 */
package com.quarivio.presentation

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quarivio.BackendRule
import androidx.lifecycle.lifecycleScope
import com.quarivio.domain.events.Event
import com.quarivio.domain.model.Audio
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @get:Rule(order = 0) val backend = BackendRule()
    @get:Rule(order = 1) val login = LoggedInRule()
    /**
     * An empty rule starts no activity, so launch can pass its own intent.
     */
    @get:Rule(order = 2) val compose = createEmptyComposeRule()

    private var scenario: ActivityScenario<MainActivity>? = null

    @After
    fun close() {
        scenario?.close()
    }

    private fun launch(link: String? = null): MainActivity {
        val context = ApplicationProvider.getApplicationContext<QuariVioApplication>()
        val intent = Intent(context, MainActivity::class.java)
        // Sets ACTION_VIEW and the parsed link; with no link the plain launch intent is used.
        if (link != null) intent.setAction(Intent.ACTION_VIEW).data = Uri.parse(link)
        var activity: MainActivity? = null
        // onActivity runs its block on the main thread before returning here, so activity is set
        // by the time it is read.
        scenario = ActivityScenario.launch<MainActivity>(intent).onActivity { activity = it }
        return activity!!
    }

    @Test
    fun loggedInStartShowsHomeWithNoAlertAndAsksForNotifications() {
        val activity = launch()
        val alerts = mutableListOf<Throwable>()
        // Collects in the activity's lifecycle scope, so the collector ends with the activity.
        activity.lifecycleScope.launch {
            activity.eventBus.eventsFlow.collect { if (it is Event.UnhandledException) alerts += it.throwable }
        }
        // waitForText matches part of a text in any case, so each bottom bar label is found even
        // inside a longer text.
        listOf("Home", "Discover", "Coach", "My Library").forEach { compose.waitForText(it) }
        compose.await { activity.userComponents.isReady }
        val home = activity.userComponents.homeVideoModelsHolder.homeViewModel
        compose.await { home.uiState.value.trending.isNotEmpty() && home.uiState.value.recommendedAudios.isNotEmpty() }
        // Two seconds of main looper time let delayed start work run and report any error before
        // the list is checked.
        passTime(2_000)
        assertEquals(emptyList<Throwable>(), alerts)
        // Never asked before, so the system's prompt comes up.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun audioLinkPlaysThatAudio() {
        // The link names audio 3; both the player view model's audio and the player's track list
        // must come to hold it.
        val activity = launch("quarivio://audio/3")
        compose.await {
            activity.userComponents.isReady &&
                activity.userComponents.audioPlayerViewModel.uiState.value.audio?.id == Audio.Id(3)
        }
        compose.await { Audio.Id(3) in activity.audioPlayer.tracksFlow.value }
    }

    @Test
    fun quoteLinkOpensThatQuote() {
        launch("quarivio://quote/9")
        // The awaited text is that of the seeded quote this link points to.
        compose.waitForText("Fall seven times, stand up eight.")
    }
}
