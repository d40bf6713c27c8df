/*
 * Periodically loads recommended audios from the users service and resets every placed
 * DailyAudioWidget to at most five of them. Each widget gets index -1 and no image, then
 * TracksRotationWorker is scheduled. The companion's enqueue and cancel share one unique work
 * name, so there is at most one such periodic job. The users service is injected during
 * construction. A thrown exception anywhere in the fetch turns the run into a retry.
 */
package com.quarivio.presentation.features.widgets

import android.content.Context
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.quarivio.domain.services.UsersService
import com.quarivio.presentation.appComponent
import io.github.aakira.napier.Napier
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class FetchTracksWorker(private val appContext: Context, workParams: WorkerParameters) :
    CoroutineWorker(appContext, workParams) {

    companion object {
        private const val TAG = "FetchTracksWorker"
        /**
         * Interpreted as hours by enqueue, giving one fetch roughly every 5 hours.
         */
        private const val AUDIO_FETCH_INTERVAL = 5L
        private const val FETCH_TRACKS_WORK_NAME = "fetch_tracks"

        fun enqueue(context: Context) {
            val request = PeriodicWorkRequestBuilder<FetchTracksWorker>(AUDIO_FETCH_INTERVAL, TimeUnit.HOURS)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(
                    FETCH_TRACKS_WORK_NAME,
                    ExistingPeriodicWorkPolicy.UPDATE,
                    request
                )
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(FETCH_TRACKS_WORK_NAME)
        }
    }

    @Inject
    lateinit var usersService: UsersService

    init {
        // Runs at construction, so usersService is set before doWork uses it.
        appContext.appComponent.inject(this)
    }

    override suspend fun doWork(): Result = try {
        fetchDailyAudio()
        Result.success()
    } catch (e: Exception) {
        // Any exception, network or storage, makes WorkManager retry this run later.
        Result.retry()
    }

    private suspend fun fetchDailyAudio() {
        Napier.d(tag = TAG, message = "fetchDailyAudio")

        // Keeps only the first five recommendations; if the service returns three, the widget gets
        // three.
        val dailyAudios = usersService.getRecommendedAudios().take(5)

        // apply only puts setWidgetState in scope; the widget ids are fetched fresh on each run.
        DailyAudioWidget.apply {
            val manager = GlanceAppWidgetManager(appContext)
            val glanceIds = manager.getGlanceIds(DailyAudioWidget::class.java)
            setWidgetState(
                appContext,
                glanceIds,
                DailyAudioInfo(
                    tracks = dailyAudios,
                    currentIndex = -1,
                    imagePath = null
                )
            )
        }

        // Scheduled after the state write so rotation works on the new track list.
        TracksRotationWorker.enqueue(appContext)
    }
}
