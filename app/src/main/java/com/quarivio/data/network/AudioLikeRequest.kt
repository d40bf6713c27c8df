/*
 * JSON body that sets or clears a like on one audio, its id sent as audio_id.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Audio
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AudioLikeRequest(
    @SerialName("audio_id")
    val audioId: Audio.Id,
    val like: Boolean
)
