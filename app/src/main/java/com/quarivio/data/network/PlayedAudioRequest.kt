/*
 * Serializable body that reports playback of an audio, with its optional playlist, the portion
 * played and whether it was skipped.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PlayedAudioRequest(
    @SerialName("audio_id")
    val audioId: Audio.Id,
    @SerialName("playlist_id")
    val playlistId: Playlist.Id?,
    val portion: Double,
    val skipped: Boolean,
)
