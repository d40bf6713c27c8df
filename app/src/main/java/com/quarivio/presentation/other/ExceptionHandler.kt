/*
 * Listens on the event bus from construction onwards and reacts only to Event.UnhandledException.
 * Each one is logged through Napier, passed to Crashlytics when that is available, and stored as
 * Compose state that Alert reads. The collector and Alert meet only through that state, so a later
 * exception replaces the one on screen.
 */
package com.quarivio.presentation.other

import android.content.Context
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.quarivio.R
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.User
import io.github.aakira.napier.Napier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Records every unhandled exception sent on the event bus to Crashlytics (when Firebase is set
 * up) and keeps the last one for [Alert] until the user closes it.
 */
class ExceptionHandler(context: Context, eventBus: EventBus) {
    /**
     * This is decided once, at construction: if no FirebaseApp is initialized for this context,
     * crashlytics stays null and both recording and setUserId do nothing.
     */
    private val crashlytics =
        if (FirebaseApp.getApps(context).isEmpty()) null else FirebaseCrashlytics.getInstance()

    /**
     * Because this is Compose state, setting it from the collector recomposes any Alert call, and
     * clearing it hides the dialog.
     */
    private var exception by mutableStateOf<Throwable?>(null)

    init {
        CoroutineScope(Dispatchers.Main).launch {
            eventBus.eventsFlow.collect { event ->
                if (event is Event.UnhandledException) {
                    Napier.e("Unhandled exception", event.throwable, tag = "ExceptionHandler")
                    crashlytics?.recordException(event.throwable)
                    exception = event.throwable
                }
            }
        }
    }

    fun setUserId(userId: User.Id) {
        crashlytics?.setUserId(userId.value)
    }

    @Composable
    fun Alert() {
        // Alert draws nothing while no exception is held; shown keeps a non-null reference for the
        // lambdas below.
        val shown = exception ?: return
        AlertDialog(
            onDismissRequest = { exception = null },
            confirmButton = {
                TextButton(onClick = { exception = null }) { Text(stringResource(R.string.close)) }
            },
            title = { Text(stringResource(R.string.unhandled_exception_title)) },
            text = { Text(shown.localizedMessage ?: shown.toString()) },
        )
    }
}
