/*
 * A periodic background job moves every quote widget on to the next quote and a randomly chosen
 * theme. enqueue schedules it hourly under one unique name, and cancel removes it by that name.
 * Each run reads the stored state of the first widget and writes one updated copy to all of them.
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

class QuoteRotationWorker(
    private val appContext: Context, workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams) {

    companion object {
        private const val TAG = "QuoteRotationWorker"
        private const val ROTATION_WORK_NAME = "rotate_quotes"
        private const val QUOTES_ROTATION_INTERVAL = 1L // 1 hour

        fun enqueue(context: Context) {
            val workRequest = PeriodicWorkRequestBuilder<QuoteRotationWorker>(
                QUOTES_ROTATION_INTERVAL, TimeUnit.HOURS
            ).build()

            // UPDATE keeps a single schedule under this name, so calling enqueue again changes the
            // existing work instead of adding a second one.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                ROTATION_WORK_NAME,
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )

        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(ROTATION_WORK_NAME)
        }
    }

    override suspend fun doWork(): Result {
        Napier.d("Rotate quotes", tag = TAG)
        val glanceManager = GlanceAppWidgetManager(appContext)
        val widgetIds = glanceManager.getGlanceIds(QuoteWidget::class.java)

        // With no widgets placed there is nothing to rotate, and returning success leaves the
        // periodic schedule running.
        if (widgetIds.isEmpty()) {
            return Result.success()
        }

        val newTheme = QuoteTheme.all.random()
        // A null result keeps the previous image path in the new state.
        val newImagePath = loadImage(appContext, newTheme.backgroundImageUrl)

        val currentState = getAppWidgetState(
            appContext,
            QuotesStateDefinition,
            widgetIds.first()
        )

        // Wraps to the start of the list: index 4 of 5 quotes becomes (4 + 1) % 5 = 0.
        val newIndex = (currentState.currentIndex + 1) % currentState.quotes.size

        QuoteWidget.setWidgetState(
            appContext,
            widgetIds,
            currentState.copy(
                currentIndex = newIndex,
                themeId = newTheme.id,
                imagePath = newImagePath ?: currentState.imagePath
            )
        )

        return Result.success()
    }
}
