package com.quarivio.data

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import com.quarivio.BackendRule
import com.quarivio.domain.model.Quote
import com.quarivio.presentation.features.widgets.QuoteWidgetReceiver
import com.quarivio.presentation.features.widgets.QuotesStateDefinition
import com.quarivio.presentation.passTime
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WidgetWorkersTest {
    @get:Rule
    val backend = BackendRule()

    private val app = RuntimeEnvironment.getApplication()

    private fun View.texts(): List<TextView> = when (this) {
        is TextView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** The fetch worker stores the backend's quotes and the rotation worker shows the first. */
    @Test
    fun placedQuoteWidgetShowsABackendQuoteThatItsTapOpens() {
        // The widget host's part, as the launcher does it: bind an id to the provider, then the
        // provider hears that it is enabled and asked to update.
        val provider = ComponentName(app, QuoteWidgetReceiver::class.java)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        widgets.addBoundWidget(1, AppWidgetProviderInfo().apply { this.provider = provider })
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(provider))
        app.sendBroadcast(
            Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(provider)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(1))
        )

        // Glance composes the widget on the main looper with delayed frames, so the clock goes on;
        // the widget shows the default quote until the workers have fetched and rotated.
        val texts = { widgets.getViewFor(1)?.texts().orEmpty() }
        waitFor { passTime(50); texts().any { it.text.toString() != Quote.defaultQuote.text } }
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(1)
        val quote = runOnApp { getAppWidgetState(app, QuotesStateDefinition, glanceId) }.run { quotes[currentIndex] }
        waitFor { passTime(50); texts().any { it.text.toString() == quote.text } }

        // A tap on the text goes to the view that Glance made clickable around it.
        val text: View = texts().first { it.text.toString() == quote.text }
        generateSequence(text) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        assertEquals(Uri.parse("quarivio://quote/${quote.id.value}"), shadowOf(app).nextStartedActivity.data)
    }
}
