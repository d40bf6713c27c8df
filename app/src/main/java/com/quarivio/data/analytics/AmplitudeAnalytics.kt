/*
 * Sends analytics events to the Amplitude client and keeps its user id and user properties in step
 * with two shared flows. Construction starts two main-dispatcher collectors that run as long as
 * the singleton lives, so the client receives ids and properties as they change.
 */
package com.quarivio.data.analytics

import android.app.Application
import com.amplitude.api.Amplitude
import com.quarivio.domain.events.Event
import com.quarivio.domain.other.Analytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Singleton
class AmplitudeAnalytics @Inject constructor(
    application: Application
) : Analytics {

    /**
     * Initialised once with foreground tracking enabled; this one client then receives events, the
     * user id and properties.
     */
    internal val client =
        Amplitude.getInstance()
            .initialize(application, "YOUR_AMPLITUDE_API_KEY")
            .enableForegroundTracking(application)
    private val enabled = true
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineName("AmplitudeAnalytics"))

    override fun reportEvent(event: Event.AnalyticsEvent) {
        if (enabled)
            client.logEvent(
                event.name,
                event.params?.let {
                    // Each pair becomes a JSON key, and a repeated key keeps its last value; if
                    // params is null, the event is logged with null properties.
                    JSONObject().apply {
                        it.forEach { pair ->
                            put(pair.first, pair.second)
                        }
                    }
                })
    }

    init {

        scope.launch {
            // Each id emitted by the Adjust flow replaces the Amplitude user id.
            AdjustAnalytics.idFlow.collect { id ->
                client.setUserId(id)
            }
        }


        scope.launch {
            Analytics.propertiesFlow.collect { properties ->
                val props = JSONObject()
                // Each emission becomes a new JSON object, sent whole as the user properties.
                properties.forEach { entry ->
                    props.put(entry.key, entry.value)
                }

                client.setUserProperties(props)
            }
        }

    }

}
