/*
 * Binds the widget to the system: when the first instance is added, track fetching is queued, and
 * when the last one is removed, both the fetch and rotation workers are cancelled.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class DailyAudioWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = DailyAudioWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        FetchTracksWorker.enqueue(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        FetchTracksWorker.cancel(context)
        TracksRotationWorker.cancel(context)
    }
}
