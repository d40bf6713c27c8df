/*
 * Shows downloaded audio tracks and starts their playback through the shared audio player view
 * model. The init block collects the downloads manager's flow and rebuilds spaceUsed and tracks on
 * every emission. The public play and playAudio calls only send PlayAudio events. handleEvent
 * routes those to handlePlayAudioEvent, which builds the queue from the tracks in state when the
 * event is handled. Like changes arrive through onLikeChanged and patch the matching track in the
 * list.
 */
package com.quarivio.presentation.features.library.downloads

import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.features.common.AudioEvent
import com.quarivio.presentation.features.common.AudioViewModel
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.model.toAudioInfo
import com.quarivio.presentation.model.withUpdatedAudio
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList

@UserScope
class DownloadedAudiosViewModel @Inject constructor(
    override val audioPlayerViewModel: AudioPlayerViewModel,
    initializer: AudioViewModel.Initializer
) : AudioViewModel<DownloadedAudiosState, DownloadsEvent>(
    DownloadedAudiosState.initial,
    initializer
) {

    /**
     * Starts null, and nothing in this class assigns it.
     */
    override var playlistFoShare: Playlist.Id? = null

    init {

        // Only the map's values are used, in the map's iteration order, so that order becomes the
        // displayed track order.
        downloadsManager.downloadedFlow.collectLaunched { downloads ->

            onDownloadsChanged(downloads.values.toList())
        }
    }

    override val tag = "DownloadedAudiosViewModel"

    /* State creation */

    private suspend fun onDownloadsChanged(downloads: List<Audio>) {

        Napier.d("onDownloadsChanged", null, tag)

        // Copying the current state keeps busy as it is and replaces only spaceUsed and tracks.
        val state = currentState

        val spaceUsed = downloadsManager.spaceUsed

        // Every entry is marked Downloaded, because the list comes only from the downloaded map.
        val tracks = downloads.map { it.toAudioInfo(DownloadStatus.Downloaded) }.toPersistentList()

        val newState = state.copy(spaceUsed = spaceUsed, tracks = tracks)

        setState(newState)
    }

    /* DownloadsEvent handling */

    override suspend fun handleEvent(event: DownloadsEvent) {

        when (event) {
            is DownloadsEvent.WrappedAudioEvent -> handleAudioEvent(event.wrapped)
            is DownloadsEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is DownloadsEvent.PlayAudio -> handlePlayAudioEvent(event.audio, event.shuffled)
        }
    }

    /* Play audio handling */

    private fun handlePlayAudioEvent(track: Audio, shuffled: Boolean) {

        val state = currentState

        val queue = state.tracks.map { it.audio }

        // indexOf gives the first equal Audio, or -1 when it is not in the list, and that value is
        // passed on unchanged; for example, the third of five tracks gives 2, with all five as the
        // queue.
        val startIndex = queue.indexOf(track)

        val source: ContentSource = ContentSource.Downloaded

        audioPlayerViewModel.play(queue, startIndex, shuffled, null, null, source)
    }

    /* BaseViewModel abstract functions' implementation */

    override fun wrapBaseEvent(event: BaseEvent) = DownloadsEvent.WrappedBaseEvent(event)

    /* AudioViewModel abstract functions' implementation */

    override fun wrapAudioEvent(event: AudioEvent) = DownloadsEvent.WrappedAudioEvent(event)

    /**
     * withUpdatedAudio swaps in the changed audio, so a like toggled elsewhere shows here without
     * waiting for a new downloads emission.
     */
    override suspend fun onLikeChanged(audio: Audio) {

        val state = currentState

        val tracks = state.tracks.withUpdatedAudio(audio)

        setState(state.copy(tracks = tracks))
    }

    fun play(shuffled: Boolean) {

        // With an empty list nothing is sent; otherwise the first track is played, so the handler
        // finds startIndex 0.
        val track = currentState.tracks.getOrNull(0) ?: return

        sendEvent(DownloadsEvent.PlayAudio(track.audio, shuffled))
    }

    fun showAudioActions(audio: Audio) {
        showAudioActions(audio, null)
    }

    /**
     * Always unshuffled, and routed through the event queue like play.
     */
    fun playAudio(audio: Audio) {

        sendEvent(DownloadsEvent.PlayAudio(audio, shuffled = false))
    }
}
