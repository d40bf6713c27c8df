/*
 * Checks that events sent on the app's event bus reach all three analytics services. Robolectric
 * shadows replace FirebaseAnalytics.logEvent and Adjust.trackEvent with recorders that append to
 * static lists. An Amplitude middleware copies each event's type and id into a map before passing
 * the event on.
 */
package com.quarivio.data

import android.os.Bundle
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.amplitude.api.Amplitude
import com.quarivio.domain.events.Event
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.forPreview
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.util.ReflectionHelpers
import com.google.firebase.analytics.FirebaseAnalytics as FirebaseSdk

/** Records what the app hands to the Firebase SDK. */
@Implements(FirebaseSdk::class)
class RecordingFirebaseAnalytics {
    /**
     * Under the shadow this replaces the SDK's logEvent; only the event name is kept, and the
     * parameters are dropped.
     */
    @Implementation
    fun logEvent(name: String, @Suppress("UNUSED_PARAMETER") params: Bundle?) {
        events += name
    }

    companion object {
        val events = CopyOnWriteArrayList<String>()
    }
}

/** Records what the app hands to the Adjust SDK (which, with the placeholder app token, starts no session). */
@Implements(Adjust::class)
class RecordingAdjust {
    companion object {
        val events = CopyOnWriteArrayList<String>()

        @JvmStatic
        @Implementation
        fun trackEvent(event: AdjustEvent) {
            // Stores the token read from the event's eventToken field, so the list holds plain
            // strings to compare against.
            events += ReflectionHelpers.getField<String>(event, "eventToken")
        }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingFirebaseAnalytics::class, RecordingAdjust::class])
class AnalyticsTest {
    @Test
    fun anEventOnTheBusReachesAmplitudeFirebaseAndAdjust() {
        val activity = createMainActivity()
        // Each event's type with its "id" property.
        val amplitude: MutableMap<String, String> = ConcurrentHashMap()
        Amplitude.getInstance().addEventMiddleware { payload, next ->
            amplitude[payload.event.getString("event_type")] = payload.event.optJSONObject("event_properties")?.optString("id").orEmpty()
            // Passing the payload on keeps the middleware chain going; without this call the event
            // would stop here.
            next.run(payload)
        }
        activity.eventBus.send(Event.PageView("analytics-test"))
        // The audio is given id 7, and the assertion below expects to read that id back from
        // Amplitude as the string 7.
        activity.eventBus.send(Event.AcContentPlay(Audio.forPreview(id = 7)))
        waitFor { "page_view" in amplitude && "ac_content_play" in amplitude }
        assertEquals("7", amplitude["ac_content_play"])
        assertTrue("page_view" in RecordingFirebaseAnalytics.events)
        // The Adjust list is checked for the token page_view, and neither Firebase nor Adjust is
        // checked for the audio play event.
        assertTrue("page_view" in RecordingAdjust.events)
    }
}
