/*
 * Sends analytics events to Firebase Analytics, mirrors each one into the Crashlytics log, and
 * copies shared user properties into both services as strings. A collector launched on the main
 * dispatcher at construction applies every properties emission.
 */
package com.quarivio.data.analytics

import android.os.Bundle
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.quarivio.domain.events.Event
import com.quarivio.domain.other.Analytics
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class FirebaseAnalytics @Inject constructor(
) : Analytics {

    private val enabled = true
    internal val analytics = Firebase.analytics
    private val scope = CoroutineScope(Dispatchers.Main + CoroutineName("FirebaseAnalytics"))

    override fun reportEvent(event: Event.AnalyticsEvent) {
        if (enabled) {
            analytics.logEvent(
                event.name,
                event.params?.let {
                    // Each pair's value is stored as a string, and a repeated key keeps the last
                    // value.
                    Bundle().apply {
                        it.forEach { pair ->
                            putString(pair.first, pair.second)
                        }
                    }
                })

            // Written even when params is null, which then shows as "null".
            Firebase.crashlytics.log("${event.name} | ${event.params}")
        }
    }

    init {
        scope.launch {
            Analytics.propertiesFlow.collect { properties ->
                properties.forEach { entry ->
                    val value = entry.value.toString()
                    analytics.setUserProperty(entry.key, value)
                    Firebase.crashlytics.setCustomKey(entry.key, value)
                }
            }
        }
    }

}
