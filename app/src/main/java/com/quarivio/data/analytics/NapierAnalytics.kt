/*
 * Writes each analytics event at info level through Napier under a fixed tag, using the event's
 * own string form rather than its name and params separately.
 */
package com.quarivio.data.analytics

import com.quarivio.domain.events.Event
import com.quarivio.domain.other.Analytics
import io.github.aakira.napier.Napier
import javax.inject.Inject
import javax.inject.Singleton

private const val TAG = "NapierAnalytics"

@Singleton
class NapierAnalytics @Inject constructor(

) : Analytics {

    override fun reportEvent(event: Event.AnalyticsEvent) {
        Napier.i(message = event.toString(), tag = TAG)
    }

}
