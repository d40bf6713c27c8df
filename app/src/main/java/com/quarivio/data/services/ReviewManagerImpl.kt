/*
 * Decides when to show the Play in-app review prompt from persisted counters in Settings. Audio
 * and video completions increment their counters, likes trigger the prompt directly, and
 * construction checks the app-start counter. Each path launches a main-thread coroutine that ends
 * in startReviewFlow when its rule matches.
 */
package com.quarivio.data.services

import android.app.Activity
import com.google.android.play.core.review.ReviewManagerFactory
import com.quarivio.di.NoAuthScope
import com.quarivio.domain.other.Settings
import com.quarivio.domain.services.ReviewManager
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

private const val START_REVIEW_DELAY: Long = 1_000L
private const val TAG = "ReviewManager"

@NoAuthScope
class ReviewManagerImpl @Inject constructor(
    private val activity: Activity,
    private val settings: Settings
) : ReviewManager {

    private val manager = ReviewManagerFactory.create(activity)
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope for later triggers; Main
     * suits launching the review flow on the Activity.
     */
    private val coroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName(TAG))

    override fun onAudioPlaybackCompleted() {
        coroutineScope.launch {
            val newValue = settings.getAudiosPlayedCounter().plus(1)
            settings.setAudiosPlayedCounter(newValue)
            // The 10th and 20th completions prompt, but the 9th does not.
            if (newValue % 10 == 0) startReviewFlow()
        }
    }

    override fun onVideoPlaybackCompleted() {
        coroutineScope.launch {
            val newValue = settings.getVideosPlayedCounter().plus(1)
            settings.setVideosPlayedCounter(newValue)
            // Prompts on the 3rd, 6th, 9th completion, and so on.
            if (newValue % 3 == 0) startReviewFlow()
        }
    }

    override fun onLiked() {
        coroutineScope.launch {
            startReviewFlow()
        }
    }

    private suspend fun startReviewFlow() {
        delay(START_REVIEW_DELAY)
        manager.requestReviewFlow().addOnCompleteListener { request ->
            if (request.isSuccessful) {
                val reviewInfo = request.result
                manager.launchReviewFlow(activity, reviewInfo)
                    .addOnCompleteListener {
                        Napier.d(
                            "Review flow is completed: ${it.isSuccessful}",
                            tag = TAG,
                        )
                    }
            }
        }
    }

    private fun onAppStarted() {
        coroutineScope.launch {
            val counter = settings.getAppStartCounter()
            // The counter is only read here, and values 0, 20 and 40 all trigger.
            if (counter % 20 == 0) {
                startReviewFlow()
            }
        }
    }

    /**
     * Kept after the field initializers, which run in declaration order, so the manager and
     * coroutineScope already exist when onAppStarted uses them.
     */
    init {
        onAppStarted()
    }
}
