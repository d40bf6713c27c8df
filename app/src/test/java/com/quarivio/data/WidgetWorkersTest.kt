package com.quarivio.data

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.GlanceStateDefinition
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.quarivio.BackendRule
import com.quarivio.presentation.features.widgets.DailyAudioStateDefinition
import com.quarivio.presentation.features.widgets.DailyAudioWidgetReceiver
import com.quarivio.presentation.features.widgets.QuoteRotationWorker
import com.quarivio.presentation.features.widgets.QuoteWidgetReceiver
import com.quarivio.presentation.features.widgets.QuotesStateDefinition
import com.quarivio.presentation.features.widgets.TracksRotationWorker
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

    /** Places the widget; Android then tells its receiver it is enabled. Returns a reader of its state. */
    private fun <T> place(widgetId: Int, receiver: Class<*>, state: GlanceStateDefinition<T>): () -> T {
        val info = AppWidgetProviderInfo().apply { provider = ComponentName(app, receiver) }
        shadowOf(AppWidgetManager.getInstance(app)).run { addInstalledProvider(info); addBoundWidget(widgetId, info) }
        app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setComponent(info.provider))
        val glanceId = GlanceAppWidgetManager(app).getGlanceIdBy(widgetId)
        return { runOnApp { getAppWidgetState(app, state, glanceId) } }
    }

    /** The fetch workers store the backend's items at index -1 and start the rotation, which shows the first. */
    @Test
    fun widgetsGetTheirContentFromTheBackendAndRotateIt() {
        // WorkManager is made once per process (here once per JVM, by its start-up provider): this
        // application gets its own. Its default process is named, as Robolectric's ApplicationInfo
        // leaves processName null, and WorkManager runs nothing outside the default process.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder().setDefaultProcessName(app.packageName).build()))
        val quotes = place(1, QuoteWidgetReceiver::class.java, QuotesStateDefinition)
        val tracks = place(2, DailyAudioWidgetReceiver::class.java, DailyAudioStateDefinition)
        waitFor { quotes().run { this.quotes.isNotEmpty() && currentIndex == 0 } }
        waitFor { tracks().run { this.tracks.isNotEmpty() && currentIndex == 0 } }

        WorkManager.getInstance(app).enqueue(listOf(QuoteRotationWorker::class.java, TracksRotationWorker::class.java).map(OneTimeWorkRequest::from))
        waitFor { quotes().currentIndex == 1 && tracks().currentIndex == 1 }
    }
}
