/*
 * Periodically fetches a quotes feed and resets every placed QuoteWidget to that list, with index
 * -1, the default theme and no image. It then schedules QuoteRotationWorker. enqueue registers the
 * job under one unique name and cancel removes it by that same name. The repository is injected
 * while the worker is being built, before doWork runs. Any exception from the fetch or the state
 * write leads to a retry rather than a failure.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quarivio.domain.repositories.QuotesRepository
import com.quarivio.presentation.features.quotes.QuoteTheme
import com.quarivio.presentation.appComponent
import io.github.aakira.napier.Napier
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FetchQuotesWorker(private val appContext: Context, workParams: WorkerParameters) :
    CoroutineWorker(appContext, workParams) {

    companion object {
        private const val TAG = "FetchQuotesWorker"
        /**
         * enqueue reads this as hours, so the job repeats about every 5 hours.
         */
        private const val QUOTES_FETCH_INTERVAL = 5L
        private const val FETCH_QUOTES_WORK_NAME = "fetch_quotes"

        fun enqueue(context: Context) {
            val request = PeriodicWorkRequestBuilder<FetchQuotesWorker>(QUOTES_FETCH_INTERVAL, TimeUnit.HOURS)
                    .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    FETCH_QUOTES_WORK_NAME,
                    ExistingPeriodicWorkPolicy.UPDATE,
                    request
                )
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(FETCH_QUOTES_WORK_NAME)
        }
    }

    @Inject
    lateinit var quotesRepository: QuotesRepository

    init {
        // Injecting here fills the lateinit repository before WorkManager can call doWork.
        appContext.appComponent.inject(this)
    }

    override suspend fun doWork() = try {
        fetchQuotes()
        Result.success()
    } catch (e: Exception) {
        // Retry lets WorkManager run the job again later, instead of marking it failed and waiting
        // a full period.
        Result.retry()
    }

    private suspend fun fetchQuotes() {
        Napier.d(tag = TAG, message = "fetchQuotes")
        val quotes = quotesRepository.fetchQuotesFeed(null)

        val manager = GlanceAppWidgetManager(appContext)
        // With no quote widget on screen the id list is empty, and setWidgetState still receives
        // it.
        manager.getGlanceIds(QuoteWidget::class.java).let { glanceIds ->
            QuoteWidget.setWidgetState(
                appContext,
                glanceIds,
                QuotesInfo(quotes, currentIndex = -1, themeId = QuoteTheme.defaultTheme.id, imagePath = null)
            )
        }
        // Scheduled only after the new state is written, so the rotation starts from the freshly
        // fetched quotes at index -1.
        QuoteRotationWorker.enqueue(appContext)
    }
}
