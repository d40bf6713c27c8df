/*
 * Forwards each event to every wrapped Analytics in argument order; with no arguments, events are
 * dropped.
 */
package com.quarivio.data.analytics

import com.quarivio.domain.events.Event
import com.quarivio.domain.other.Analytics
import javax.inject.Singleton

@Singleton
class ComposedAnalytics(
    private vararg val analytics: Analytics
) : Analytics {

    override fun reportEvent(event: Event.AnalyticsEvent) {
        analytics.forEach { it.reportEvent(event) }
    }

}
