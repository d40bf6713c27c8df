package com.quarivio.presentation.features.mediaplayers

import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.common.AudioEvent
import kotlin.time.Duration

/**
 * The closed set of events the audio player handles. Because the class is sealed, a when over it
 * can be exhaustive. Objects carry no data, and each class holds the arguments for one action.
 */
sealed class AudioPlayerEvent : UiEvent {

    /**
     * Carries the whole queue with the starting index. The playlist id and mode may be null.
     */
    class Play(
        val tracks: List<Audio>,
        val index: Int,
        val shuffled: Boolean,
        val playlistId: Playlist.Id?,
        val mode: PlayerMode?,
        val source: ContentSource
    ) : AudioPlayerEvent()

    /**
     * The two wrapped variants adapt the shared AudioEvent and BaseEvent types into this
     * hierarchy, so one handler receives them too.
     */
    class WrappedAudioEvent(
        val wrapped: AudioEvent
    ) : AudioPlayerEvent()

    class WrappedBaseEvent(val wrapped: BaseEvent) : AudioPlayerEvent()
    class SetShuffle(val value: Boolean) : AudioPlayerEvent()
    data object Pause : AudioPlayerEvent()
    class Show(val show: Boolean) : AudioPlayerEvent()
    /**
     * SeekBy moves by a relative amount, while SeekTo sets an absolute position.
     */
    class SeekBy(val duration: Duration) : AudioPlayerEvent()

    class SeekTo(val position: Duration) : AudioPlayerEvent()

    class SetRepeat(val repeat: Boolean) : AudioPlayerEvent()
    data object PlayPauseClick : AudioPlayerEvent()
    data object SkipToNext : AudioPlayerEvent()
    class ChangeTrack(val index: Int) : AudioPlayerEvent()
    class ChangeMode(val mode: PlayerMode) : AudioPlayerEvent()
}
