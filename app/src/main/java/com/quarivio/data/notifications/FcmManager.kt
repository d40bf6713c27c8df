/*
 * Keeps the server's copy of the push device token current and turns notification extras into
 * content navigation. On creation it asks Firebase for the registration token and listens on the
 * event bus for new ones. Each assignment to token uploads it through ProfileService on a
 * main-thread scope. Intent extras go to processFcmBundle, which checks every key in mediaTypes
 * and opens each id found.
 */
package com.quarivio.data.notifications

import android.content.Intent
import android.os.Bundle

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.quarivio.data.other.ContentRouter
import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Video
import com.quarivio.domain.services.ProfileService

import io.github.aakira.napier.Napier

import javax.inject.Inject

import kotlin.properties.Delegates

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

private const val TAG = "FcmManager"

@UserScope
class FcmManager @Inject constructor(
    private val contentRouter: ContentRouter,
    private val profileService: ProfileService,
    private val eventBus: EventBus
) {
    /**
     * Observable fires on every assignment, even of an unchanged value, so each one re-sends the
     * token. A null token is never sent.
     */
    private var token by Delegates.observable<String?>(null) { _, _, _ -> onTokenUpdated() }

    private val coroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName("FcmManager"))

    init {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                task.exception?.let {
                    Napier.w("Fetching FCM registration token failed", it, TAG)
                    Firebase.crashlytics.recordException(it)
                }
                return@addOnCompleteListener
            }
            token = task.result
            Napier.d("Token: $token", tag = TAG)
        }

        // Sends only if token already holds a value; otherwise the Firebase listener or a bus
        // event triggers the upload later.
        onTokenUpdated()

        // Only NewDeviceToken events are acted on; other events are ignored.
        coroutineScope.launch {
            eventBus.eventsFlow.collect {
                when (it) {
                    is Event.NewDeviceToken -> {
                        token = it.token
                    }
                    else -> {}
                }
            }
        }
    }

    fun onNewIntent(intent: Intent) {
        val extras = intent.extras
        Napier.d("$intent | $extras", tag = TAG)
        extras?.let { contentRouter.processFcmBundle(it) }
    }

    internal fun onTokenUpdated() {
        token?.let { token ->
            coroutineScope.launch {
                profileService.setDeviceToken(token)
            }
        }
    }
}

/**
 * Maps a notification extra key to the ContentRouter action that opens that kind of content by id.
 */
val mediaTypes: Map<String, ContentRouter.(Int) -> Unit> = mapOf(
    "playlist" to ContentRouter::openPlaylistId,
    "video" to ContentRouter::openVideoId,
    "audio" to ContentRouter::openAudioId,
    "quote" to ContentRouter::openQuoteId
)

// The id may arrive either as an int extra or as a numeric string.
private fun Bundle.withIntId(key: String, action: (Int) -> Unit) {
    // For an int extra of 42, getInt returns 42. For the string "42", getInt returns the -1
    // default, so the string is parsed to 42. Negative ints and non-numeric strings cause no call.
    val id = getInt(key, -1).takeIf { it >= 0 } ?: getString(key)?.toIntOrNull()
    id?.let {
        Napier.d("$key -> $it", tag = TAG)
        action(it)
    }
}

private fun ContentRouter.openPlaylistId(id: Int) {
    openPlaylist(Playlist.Id(id))
}

private fun ContentRouter.openVideoId(id: Int) {
    openVideo(Video.Id(id), ContentSource.Notification)
}

private fun ContentRouter.openAudioId(id: Int) {
    openAudio(Audio.Id(id), null, ContentSource.Notification)
}

private fun ContentRouter.openQuoteId(id: Int) {
    openQuote(Quote.Id(id))
}

/**
 * Keys are handled independently: a bundle holding both playlist and video ids opens both, in the
 * map's insertion order.
 */
fun ContentRouter.processFcmBundle(bundle: Bundle) {
    mediaTypes.forEach { entry ->
        bundle.withIntId(entry.key) { id -> entry.value(this, id) }
    }
}
