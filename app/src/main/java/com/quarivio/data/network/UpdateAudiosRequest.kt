/*
 * Serializable request body that sends a list of audio ids under the JSON key audio_ids.
 */
package com.quarivio.data.network

import com.quarivio.domain.model.Audio
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class UpdateAudiosRequest(
    @SerialName("audio_ids") val audioIds: List<Audio.Id>,
)
