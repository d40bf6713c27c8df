/*
 * Turns content requests into app actions on a coroutine scope bound to the main thread. A
 * playlist opens through NavigationRouter after OPEN_PLAYLIST_DELAY. Audio, video and quote
 * requests become EventBus events, each sent from its own coroutine.
 */
package com.quarivio.data.other

import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Video
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen

import javax.inject.Inject

import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ContentRouter @Inject constructor(
    private val navigationRouter: NavigationRouter,
    private val eventBus: EventBus
) {
    /**
     * Uses Dispatchers.Main, not the immediate variant, so each launch is posted to the main
     * thread, and the caller returns before navigation or sending happens.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + CoroutineName("ContentRouter"))

    fun openPlaylist(id: Playlist.Id) {
        // Navigate to the playlist only after a short delay.
        coroutineScope.launch {
            // With OPEN_PLAYLIST_DELAY at 500, the navigation runs about half a second after the
            // call. Calls made in that half second each launch their own delayed navigation.
            delay(OPEN_PLAYLIST_DELAY)
            navigationRouter.navigate(Screen.Playlist(id))
        }
    }

    private fun sendAsync(event: Event) {
        coroutineScope.launch {
            eventBus.send(event)
        }
    }

    fun openAudio(audioId: Audio.Id, playlistId: Playlist.Id?, source: ContentSource) {
        sendAsync(Event.PlayAudio(audioId, playlistId, source = source))
    }

    fun openQuote(quoteId: Quote.Id) {
        sendAsync(Event.ShowQuote(quoteId))
    }

    fun openVideo(videoId: Video.Id, source: ContentSource) {
        sendAsync(Event.PlayVideo(videoId, source = source))
    }
}
