package com.quarivio.domain.audio

import com.quarivio.domain.model.Audio
import kotlin.time.Duration

/**
 * What the audio service is playing now, as QuarivioAudioPlayer publishes it.
 */
data class PlaybackInfo(
    val audioId: Audio.Id,
    val state: State,
    val position: Duration,
    val duration: Duration,
    val adMode: Boolean,
) {
    enum class State { Play, Pause, Buffering }

    val isPaused: Boolean get() = state == State.Pause

    companion object {
        fun getPlayInfo(
            audioId: Audio.Id,
            position: Duration,
            duration: Duration,
            isAdPlaying: Boolean,
            playState: State = State.Play,
        ) = PlaybackInfo(audioId, playState, position, duration, isAdPlaying)

        /**
         * Position and duration are unknown until the track is ready.
         */
        fun getBufferingInfo(audioId: Audio.Id, isAdPlaying: Boolean) =
            PlaybackInfo(audioId, State.Buffering, Duration.ZERO, Duration.ZERO, isAdPlaying)
    }
}
