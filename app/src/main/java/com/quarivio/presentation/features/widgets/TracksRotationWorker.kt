/*
 * Moves the daily audio widget to its next track on a repeating background schedule and swaps in a
 * randomly themed background image. enqueue registers one hourly job under a fixed unique name,
 * and cancel removes it by that name. Each run reads the state of the first widget and writes the
 * advanced state to every widget instance.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quarivio.presentation.features.quotes.QuoteTheme
import io.github.aakira.napier.Napier
import java.util.concurrent.TimeUnit

private const val TAG = "TracksRotationWorker"

class TracksRotationWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        Napier.d("Rotate daily tracks", tag = TAG)
        val manager = GlanceAppWidgetManager(appContext)
        val glanceIds = manager.getGlanceIds(DailyAudioWidget::class.java)
        // With no widget placed there is no state to rotate, so the run still reports success.
        return if (glanceIds.isEmpty()) {
            Result.success()
        } else {
            val filePath = getImageFilePath()
            // State comes from the first widget only, so all instances end up showing the same
            // track.
            val id = glanceIds.first()
            val info = getAppWidgetState(
                context = appContext,
                definition = DailyAudioStateDefinition,
                glanceId = id
            )
            // Wraps around the list: with three tracks, index 2 becomes (2 + 1) % 3 = 0.
            val nextIndex = (info.currentIndex + 1) % info.tracks.size
            // A null image path keeps the previous background.
            val nextInfo = info.copy(currentIndex = nextIndex, imagePath = filePath ?: info.imagePath)
            DailyAudioWidget.setWidgetState(appContext, glanceIds, nextInfo)
            Result.success()
        }
    }

    private suspend fun getImageFilePath(): String? {
        val theme = QuoteTheme.all.random()
        return loadImage(appContext, theme.backgroundImageUrl).also {
            if (it != null) {
                Napier.i("Image file: $it", tag = TAG)
            }
        }
    }

    companion object {
        private const val ROTATION_WORK_NAME = "rotate_tracks"
        private const val TRACKS_ROTATION_INTERVAL = 1L // Hour

        fun enqueue(context: Context) {
            val rotationRequest = PeriodicWorkRequestBuilder<TracksRotationWorker>(
                TRACKS_ROTATION_INTERVAL, TimeUnit.HOURS
            ).build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                ROTATION_WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                rotationRequest
            )
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(ROTATION_WORK_NAME)
        }
    }
}
