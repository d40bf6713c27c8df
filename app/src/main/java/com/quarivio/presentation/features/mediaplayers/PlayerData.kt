/*
 * Tracks one playable video as Compose state and lazily owns its Media3 Player. getPlayer builds
 * the player once and caches it. The player's listener copies loading, duration and end of
 * playback into state, and on the first ready event restores the saved position and play intent.
 * pause and updatePosition skip the player until one exists.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import com.quarivio.domain.services.ExoPlayerBuilder
import com.quarivio.presentation.model.VideoInfo
import io.github.aakira.napier.Napier
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Suppress("ConvertPropertyToFunction")
internal class PlayerData(info: VideoInfo, val index: Int, isPlaying: Boolean, private val onEnded: () -> Unit) {
    private val infoState = mutableStateOf(info)
    var info: VideoInfo
        get() = infoState.value
        set(value) { infoState.value = value }

    val title: String get() = info.video.title
    val duration = mutableStateOf(Duration.ZERO)
    val position = mutableStateOf(Duration.ZERO)
    val isPlaying = mutableStateOf(isPlaying)
    val isLoading = mutableStateOf(true)

    var exoPlayer: Player? = null
        private set

    fun play(builder: ExoPlayerBuilder) {
        getPlayer(builder).play()
        isPlaying.value = true
    }

    /**
     * With playNextTime true, isPlaying stays true even though the player is paused; isPlaying is
     * the flag the first-ready restore reads to decide whether to resume.
     */
    fun pause(playNextTime: Boolean) {
        exoPlayer?.pause()
        isPlaying.value = playNextTime
    }

    fun getPlayer(builder: ExoPlayerBuilder): Player {
        return exoPlayer ?: builder.build(info.video, object : Player.Listener {
            // This flag lives in each built player's listener, so the restore below runs once per
            // player. Later transitions back to ready only clear isLoading.
            private var isReady = false

            override fun onPlayerError(error: PlaybackException) {
                Napier.w("Player exception: $error for ${info.video.videoUrl}", tag = "VideoPlayer")
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_READY -> {
                        isLoading.value = false
                        if (!isReady) { // Restore duration, position and play state on first ready
                            exoPlayer?.apply {
                                this@PlayerData.duration.value = this.duration.toDuration(DurationUnit.MILLISECONDS)
                                // Example: a saved position of 90 s seeks to 90000 ms, while a
                                // fresh item at Duration.ZERO starts at 0.
                                seekTo(this@PlayerData.position.value.inWholeMilliseconds)
                                if(this@PlayerData.isPlaying.value) play()
                            }
                            isReady = true
                        }
                    }
                    Player.STATE_ENDED -> {
                        onEnded()
                        // Rewinds and clears isPlaying, so after onEnded runs the item rests
                        // paused at its start.
                        exoPlayer?.seekTo(0)
                        pause(false)
                    }
                    else -> {
                        isLoading.value = true
                    }
                }
            }
        }).also { exoPlayer = it }
    }

    fun updatePosition() {
        exoPlayer?.apply { this@PlayerData.position.value = currentPosition.toDuration(DurationUnit.MILLISECONDS) }
    }
}
