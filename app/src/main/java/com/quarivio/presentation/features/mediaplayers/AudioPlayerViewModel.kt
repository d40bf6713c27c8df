/*
 * Drives one audio player per user scope and implements both the mini and full player actions.
 * Most actions post an AudioPlayerEvent, which handleEvent routes to a handler that commands
 * audioPlayer. Four player flows then feed results back into state. tracksFlow fills the private
 * tracks list, and playbackInfoFlow maps the reported audio id onto that list to set the index,
 * audio and mode. A played audio is logged to the profile service and the event bus when it
 * finishes or playback leaves it. PlayAudio bus events load one audio or a whole playlist and
 * start it in Full mode.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.lifecycle.viewModelScope
import com.quarivio.di.UserScope
import com.quarivio.domain.audio.PlaybackInfo
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Membership
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.byReplace
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.features.common.AudioEvent
import com.quarivio.presentation.features.common.AudioViewModel
import com.quarivio.presentation.features.mediaplayers.PlayerMode.Full
import com.quarivio.presentation.features.mediaplayers.PlayerMode.Mini
import com.quarivio.presentation.model.locked
import io.github.aakira.napier.Napier
import javax.inject.Inject
import kotlin.time.Duration
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

const val SKIP_SECONDS = 10

private const val REQUIRED_ELITE_PLAYER_HIDE_DELAY = 100L

/**
 * AudioViewModel implementation which is also a [MiniPlayerActions] and a
 * [FullPlayerActions].
 */
@UserScope
class AudioPlayerViewModel @Inject constructor(
    initializer: AudioViewModel.Initializer
) : AudioViewModel<AudioPlayerState, AudioPlayerEvent>(
    AudioPlayerState.initial, initializer
), MiniPlayerActions, FullPlayerActions {
    /**
     * Overrides a supertype member so that it returns this same instance.
     */
    override val audioPlayerViewModel: AudioPlayerViewModel = this
    override val tag: String = this::class.java.simpleName

    /**
     * Holds the queue as last reported by tracksFlow, resolved to full Audio objects. state.tracks
     * copies it only when the next playback update arrives, so this list can be ahead of the
     * state.
     */
    private var tracks: PersistentList<Audio>

    /**
     * Holds the playlist of the last accepted Play event, or null for a single audio. It is passed
     * along with every logged played audio.
     */
    private var currentPlaylistId: Playlist.Id? = null

    override var playlistFoShare: Playlist.Id? = null
        private set

    /**
     * For a non-elite user in Full mode, the player drops to Mini first. The base paywall check
     * then runs 100 ms later in a new coroutine, so this call returns before the action runs. In
     * all other cases it defers straight to the base check.
     */
    override suspend fun requiredElite(source: PaywallSource, action: suspend () -> Unit) {
        if (!Membership.isElite() && currentState.mode == Full) {
            // Switch to the mini player first, then continue after a short delay
            changeMode(Mini)
            viewModelScope.launch {
                delay(100)
                super.requiredElite(source, action)
            }
            return
        }

        super.requiredElite(source, action)
    }

    /**
     * tracks has no initializer, so it is assigned here before the player flows are collected and
     * their handlers read it.
     */
    init {
        subscribeBusEvents { event ->
            if (event is Event.PlayAudio) {
                handlePlayAudioBusEvent(event.audioId, event.playlistId, event.source)
            }
        }
        tracks = persistentListOf()
        listenAudioPlayerFlows()
    }

    private suspend fun handlePlayAudioBusEvent(
        audioId: Audio.Id,
        playlistId: Playlist.Id?,
        source: ContentSource
    ) {
        // A lone audio becomes a one-item queue played from index 0.
        if (playlistId == null) {
            val audio = audioRepository.getAudio(audioId)
            play(persistentListOf(audio), 0, false, null, Full, source)
            return
        }
        // If the audio is not in the playlist, index is -1, and handlePlayEvent then rejects the
        // event with a warning.
        val audios = playlistRepository.getPlaylistContent(true, playlistId)
        val index = audios.indexOfFirst { it.id == audioId }
        play(audios, index, false, playlistId, Full, source)
    }

    /**
     * Throws when no audio is current, so callers must run only while a track is set.
     */
    private fun getCurrentAudio(): Audio {
        return currentState.audio!!
    }

    private suspend fun onPlaybackStateChanged(pbState: PlaybackInfo?) {
        val state = currentState
        // A null pbState, or an id missing from tracks, gives index -1.
        val index = pbState?.run { tracks.indexOfFirst { it.id == pbState.audioId } } ?: -1
        val audio = tracks.getOrNull(index).also {
            // An update that names an audio absent from a non-empty tracks list is dropped and
            // leaves the state unchanged. With no playback info or an empty list, audio simply
            // becomes null.
            if (pbState != null && it == null && tracks.isNotEmpty()) {
                return
            }
        }
        // With no audio resolved, the mode falls back to Mini whatever it was before.
        setState(
            state.copy(
                mode = if (audio != null) state.mode else Mini, index = index,
                audio = audio,
                tracks = tracks, playbackInfo = pbState
            )
        )
        // Only log when the previous audio finished or playback moved to another audio
        if (
            state.audio == null ||
            pbState != null && state.audio.id == pbState.audioId &&
            (pbState.state != PlaybackInfo.State.Pause || pbState.position < pbState.duration)
        ) return

        // This is the previous state's playback info, so the logged position is where the finished
        // audio stopped. An audio that had no playback info yet never played, so nothing is logged.
        state.playbackInfo ?: return
        // Example: a 3:00 track reported paused at 3:00 with the same id passes the check and is
        // logged. The same track paused at 1:20, or still playing, returns early. A different id
        // or null playback info also logs.
        profileService.logPlayedAudio(
            state.audio, currentPlaylistId,
            state.playbackInfo.position, false
        )
        eventBus.send(Event.AudioPlayed(state.audio))
        reviewManager.onAudioPlaybackCompleted()
    }

    /**
     * The repeat and shuffle flags in state only mirror the player. handleSetRepeatEvent and
     * handleSetShuffleEvent command the player and rely on these flows to update state.
     */
    private suspend fun onRepeatFlagChanged(repeat: Boolean) {
        setState(currentState.copy(repeatTrack = repeat))
    }

    private suspend fun onShuffleFlagChanged(shuffle: Boolean) {
        setState(currentState.copy(shuffleTracks = shuffle))
    }

    /**
     * Fetches each id through audioRepository one after another. UI state is not touched here; it
     * picks up the new list on the next playback update.
     */
    private suspend fun onTracksChanged(tracks: List<Audio.Id>) {
        Napier.d("Tracks changed: $tracks", tag = tag)
        this.tracks = tracks.map { audioRepository.getAudio(it) }.toPersistentList()
    }

    /**
     * These flows are how progress, repeat, shuffle and queue changes coming from the player reach
     * this class.
     */
    private fun listenAudioPlayerFlows() {
        audioPlayer.playbackInfoFlow.collectLaunched { onPlaybackStateChanged(it) }
        audioPlayer.repeatFlow.collectLaunched { onRepeatFlagChanged(it) }
        audioPlayer.shuffleFlow.collectLaunched { onShuffleFlagChanged(it) }
        audioPlayer.tracksFlow.collectLaunched { onTracksChanged(it) }
    }

    /**
     * The action methods below post events with sendEvent, and those events land in this
     * dispatcher.
     */
    override suspend fun handleEvent(event: AudioPlayerEvent) = when (event) {
        is AudioPlayerEvent.Play -> handlePlayEvent(event)
        is AudioPlayerEvent.ChangeMode -> handleChangeModeEvent(event.mode)
        is AudioPlayerEvent.ChangeTrack -> handleChangeTrackEvent(event.index)
        is AudioPlayerEvent.PlayPauseClick -> handlePlayPauseClickEvent()
        is AudioPlayerEvent.SeekTo -> handleSeekToEvent(event.position)
        is AudioPlayerEvent.SeekBy -> handleSeekByEvent(event.duration)
        is AudioPlayerEvent.SetRepeat -> handleSetRepeatEvent(event.repeat)
        is AudioPlayerEvent.SetShuffle -> handleSetShuffleEvent(event.value)
        is AudioPlayerEvent.SkipToNext -> handleSkipToNextEvent()
        is AudioPlayerEvent.Pause -> handlePauseEvent()
        is AudioPlayerEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
        is AudioPlayerEvent.WrappedAudioEvent -> handleAudioEvent(event.wrapped)
        is AudioPlayerEvent.Show -> handleShowEvent(event.show)
    }

    private suspend fun handleShowEvent(show: Boolean) {
        // hidden stores the inverse of show, so show(false) hides the player without stopping
        // playback.
        setState(currentState.copy(hidden = !show))
    }

    private fun handlePauseEvent() {
        audioPlayer.pause()
    }

    /**
     * Applies the updated audio to both the private queue and the state's copy, and to the current
     * audio when the ids match. The change shows at once, without waiting for a playback update.
     */
    override suspend fun onLikeChanged(audio: Audio) {
        tracks = tracks.byReplace(audio)

        val state = currentState
        val tracks = state.tracks.byReplace(audio)
        setState(
            state.copy(
                audio = if (state.audio?.id == audio.id) audio else state.audio,
                tracks = tracks,
            )
        )
    }

    private fun handleSkipToNextEvent() {
        audioPlayer.skipToNext()
    }

    private fun handleSetShuffleEvent(shuffle: Boolean) {
        audioPlayer.setShuffle(shuffle)
    }

    private fun handleSetRepeatEvent(repeat: Boolean) {
        audioPlayer.setRepeat(repeat)
    }

    /**
     * Clamps the target to the range from zero to duration. At 0:05, seeking by -10 s goes to
     * 0:00; at 0:55 of 1:00, +10 s goes to 1:00. Without playback info nothing happens.
     */
    private fun handleSeekByEvent(it: Duration) {
        currentState.playbackInfo?.run {
            val currentTime = maxOf(Duration.ZERO, position + it)
            val newTime = minOf(currentTime, duration)
            audioPlayer.seekTo(newTime)
        }
    }

    private fun handleSeekToEvent(it: Duration) {
        audioPlayer.seekTo(it)
    }

    private fun handlePlayPauseClickEvent() {
        audioPlayer.onPlayPauseClicked()
    }

    /**
     * Negative indexes and the already current index are ignored. The index refers to
     * state.tracks, and a value past its end throws.
     */
    private fun handleChangeTrackEvent(index: Int) {
        if (index < 0) return

        val state = currentState
        if (state.index == index) return

        audioPlayer.play(state.tracks[index].id)
    }

    /**
     * After the mode changes, any open sheet is closed through hideSheet.
     */
    private suspend fun handleChangeModeEvent(mode: PlayerMode) {
        setState(currentState.copy(mode = mode))
        hideSheet()
    }

    private suspend fun playTracks(
        filtered: List<Audio>,
        audio: Audio,
        shuffle: Boolean,
        mode: PlayerMode?,
        source: ContentSource
    ) {
        audioPlayer.load(filtered)
        audioPlayer.setShuffle(shuffle)

        // Starts at the audio's saved fraction: a 40-minute audio with portion 0.25 starts at
        // 10:00, and without a portion it starts at zero.
        audioPlayer.play(
            audio.id,
            if (audio.portion != null) audio.duration * audio.portion.toDouble() else Duration.ZERO
        )
        // Only audio, mode and shuffle are set here; index, tracks and playbackInfo wait for the
        // player flows. A null mode keeps the current one.
        val state = currentState
        setState(
            state.copy(mode = mode ?: state.mode, audio = audio, shuffleTracks = shuffle)
        )
        eventBus.send(Event.AcContentClick(audio, source))
    }

    private suspend fun handlePlayEvent(event: AudioPlayerEvent.Play) {
        // Rejects an empty queue or a negative index with a warning, so the tracks[index] lookup
        // below never sees a negative value.
        if (event.tracks.isEmpty() || event.index < 0) {
            Napier.w("Incorrect PlayEvent: ${event.tracks} | ${event.index}", tag = tag)
            return
        }
        currentPlaylistId = event.playlistId
        // When shuffled, the starting audio is picked at random and event.index is only checked,
        // not used.
        val audio = if (event.shuffled) {
            event.tracks.random()
        } else event.tracks[event.index]

        // A locked starting audio goes through requiredElite with the whole unfiltered queue. An
        // unlocked one plays with every other locked audio filtered out of the queue.
        if (audio.locked) requiredElite(PaywallSource.PremiumAudio) {
            playTracks(event.tracks, audio, event.shuffled, event.mode, event.source)
        } else {
            playTracks(
                event.tracks.filter { !it.locked || it.id == audio.id },
                audio, event.shuffled, event.mode, event.source
            )
        }
    }

    /**
     * Opening a playlist from the player switches it back to Mini.
     */
    override suspend fun onOpenPlaylist() {
        handleChangeModeEvent(Mini)
    }

    /**
     * Public entry point that queues a Play event; handlePlayEvent validates it later, not here.
     */
    fun play(
        tracks: List<Audio>, index: Int, shuffled: Boolean,
        playlistId: Playlist.Id?, mode: PlayerMode?, source: ContentSource
    ) {
        sendEvent(AudioPlayerEvent.Play(tracks, index, shuffled, playlistId, mode, source))
    }

    /**
     * Flips between the two modes and sends the result through changeMode.
     */
    override fun toggleMode() {
        val mode = when (currentState.mode) {
            Mini -> Full
            Full -> Mini
        }
        changeMode(mode)
    }

    override fun changeMode(mode: PlayerMode) {
        sendEvent(AudioPlayerEvent.ChangeMode(mode))
    }

    override fun onAdClick() {
        showSubscriptionPlans(PaywallSource.AudioAd)
    }

    override fun changeTrack(index: Int) {
        sendEvent(AudioPlayerEvent.ChangeTrack(index))
    }

    override fun onPlayPauseClick() {
        sendEvent(AudioPlayerEvent.PlayPauseClick)
    }

    override fun seekTo(position: Duration) {
        sendEvent(AudioPlayerEvent.SeekTo(position))
    }

    override fun seekBy(duration: Duration) {
        sendEvent(AudioPlayerEvent.SeekBy(duration))
    }

    override fun setRepeat(repeat: Boolean) {
        sendEvent(AudioPlayerEvent.SetRepeat(repeat))
    }

    override fun setShuffle(shuffle: Boolean) {
        sendEvent(AudioPlayerEvent.SetShuffle(shuffle))
    }

    override fun skipToNext() {
        sendEvent(AudioPlayerEvent.SkipToNext)
    }

    /**
     * Throws when no audio is current, because getCurrentAudio asserts a non-null audio.
     */
    override fun showAudioActions() {
        showAudioActions(getCurrentAudio(), null)
    }

    fun show(show: Boolean) {
        sendEvent(AudioPlayerEvent.Show(show))
    }

    fun pause() {
        sendEvent(AudioPlayerEvent.Pause)
    }

    /**
     * Wraps shared base and audio events into AudioPlayerEvent so that they pass through the same
     * handleEvent dispatcher.
     */
    override fun wrapBaseEvent(event: BaseEvent): AudioPlayerEvent.WrappedBaseEvent {
        return AudioPlayerEvent.WrappedBaseEvent(event)
    }

    override fun wrapAudioEvent(event: AudioEvent): AudioPlayerEvent.WrappedAudioEvent {
        return AudioPlayerEvent.WrappedAudioEvent(event)
    }
}
