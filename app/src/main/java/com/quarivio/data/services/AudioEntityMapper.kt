/*
 * Converts a stored AudioEntity into a domain Audio as a function value.
 */
package com.quarivio.data.services

import com.quarivio.data.room.AudioEntity
import com.quarivio.domain.model.Audio

internal class AudioEntityMapper : (AudioEntity) -> Audio {
    override fun invoke(entity: AudioEntity) = entity.toAudio()
}
