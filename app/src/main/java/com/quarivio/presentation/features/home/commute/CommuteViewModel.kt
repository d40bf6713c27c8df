/*
 * Builds and plays a commute playlist sized to a chosen number of minutes. On creation it reads
 * the saved minutes and builds a first playlist. Later changes update the state at once, then pass
 * through a 500 ms debounce before the playlist is rebuilt and the minutes saved. Each build
 * cancels the one before it, mixes recommendations with liked audios off the main thread and
 * shuffles them. Public calls become events that handleEvent routes.
 */
package com.quarivio.presentation.features.home.commute

import androidx.lifecycle.viewModelScope
import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Audio
import com.quarivio.domain.other.Settings
import com.quarivio.domain.services.ProfileService
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiDialog
import com.quarivio.presentation.common.UiSheet
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.navigation.NavigationRouter
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.receiveAsFlow

private const val COMMUTE_TRACKS_COUNT = 4

@UserScope
class CommuteViewModel @Inject constructor(
    private val audioPlayerViewModel: AudioPlayerViewModel,
    private val profileService: ProfileService,
    private val settings: Settings,
    eventBus: EventBus,
    navigationRouter: NavigationRouter
) : BaseViewModel<CommuteState, CommuteEvent, UiDialog, UiSheet>(CommuteState.Initial, eventBus, navigationRouter) {

    /**
     * The running build, which a new build cancels.
     */
    private var buildJob: Job? = null

    init {
        viewModelScope.launch {
            val commuteMinutes = settings.getCommuteDuration()
            currentState = currentState.copy(commuteMinutes = commuteMinutes)
            buildPlaylist(commuteMinutes)
        }
    }

    /**
     * This is a rendezvous channel, so send suspends until the debounced flow takes the value.
     */
    private val timeChannel = Channel<Int>()

    @OptIn(FlowPreview::class)
    private val timeFlow = timeChannel.receiveAsFlow().debounce(500.milliseconds)

    init {
        timeFlow.collectLaunched {
            buildPlaylist(it)

            settings.setCommuteDuration(it)
        }
    }

    private suspend fun buildPlaylist(commuteMinutes: Int) {
        // Cancelling first keeps a slower, older build from overwriting a newer playlist.
        buildJob?.cancel()
        buildJob = viewModelScope.launch {
            val job = coroutineContext[Job]
            performBusyAction {
                try {
                    val tracks = withContext(Dispatchers.IO) {
                        // Null recommendations count as empty, which leaves only the liked audios.
                        val audios = profileService.getRecommendations(force = true, commute = true)?.audios.orEmpty()
                        val likedAudios = profileService.getLikedAudios(force = false)
                        buildPlaylistWithAudios(commuteMinutes, (audios + likedAudios).shuffled())
                    }
                    setState(currentState.copy(busy = false, tracks = tracks))
                } catch (e: Exception) {
                    // A failed build keeps the current playlist
                } finally {
                    // The reference is cleared only if no newer build has replaced this one;
                    // otherwise the newer job could no longer be cancelled.
                    if (buildJob === job) buildJob = null
                }
            }
        }
    }

    /**
     * For 50 minutes and tracks of 20, 25 and 10 minutes, the totals run 20, 45 and 55, so it
     * stops after the third track; four 5-minute tracks stop at 20 minutes.
     */
    private fun buildPlaylistWithAudios(commuteMinutes: Int, audios: List<Audio>): ImmutableList<Audio> {
        val min = commuteMinutes.minutes
        var allocated = Duration.ZERO
        val playlist = mutableListOf<Audio>()
        for (audio in audios) {
            playlist.add(audio)
            allocated += audio.duration
            // The track that crosses the commute length is kept; at most 4 tracks
            if (allocated > min || playlist.size == 4) break
        }
        return playlist.toPersistentList()
    }

    override suspend fun handleEvent(event: CommuteEvent) = when(event) {
        is CommuteEvent.ChangeCommuteTime -> handleChangeCommuteTimeEvent(event.minutes)
        CommuteEvent.StartListening -> handleStartListeningEvent()
        CommuteEvent.Gamble -> handleGambleEvent()
        is CommuteEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
    }

    private suspend fun handleGambleEvent() {
        // It uses the same minutes with a fresh shuffle, so it gives a new mix.
        buildPlaylist(currentState.commuteMinutes)
    }

    private fun handleStartListeningEvent() {
        val audios = currentState.tracks
        // With no tracks, nothing plays; otherwise playback starts at the first track and is
        // tagged as commute content.
        if (audios.isNotEmpty()) {
            audioPlayerViewModel.play(audios, 0, false, null, null, ContentSource.Commute)
        }
    }

    private suspend fun handleChangeCommuteTimeEvent(commuteMinutes: Int) {
        // The new minutes show at once, while the rebuild and the save wait for the debounce.
        setState(currentState.copy(commuteMinutes = commuteMinutes))
        timeChannel.send(commuteMinutes)
    }

    /**
     * Public calls only queue events, which handleEvent handles later.
     */
    fun changeCommuteTime(commuteMinutes: Int) {
        sendEvent(CommuteEvent.ChangeCommuteTime(commuteMinutes))
    }

    fun startListening() {
        sendEvent(CommuteEvent.StartListening)
    }

    fun gamble() {
        sendEvent(CommuteEvent.Gamble)
    }

    override fun wrapBaseEvent(event: BaseEvent) = CommuteEvent.WrappedBaseEvent(event)
}
