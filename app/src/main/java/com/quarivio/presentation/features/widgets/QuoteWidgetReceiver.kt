/*
 * Connects QuoteWidget to the system's widget broadcasts, starting background work when the first
 * widget is placed and stopping it when the last is removed.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class QuoteWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = QuoteWidget()

    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        FetchQuotesWorker.enqueue(context)
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)

        // Both workers are cancelled here, even though only FetchQuotesWorker is enqueued in
        // onEnabled.
        FetchQuotesWorker.cancel(context)
        QuoteRotationWorker.cancel(context)
    }
}
