/*
 * Adapts Room audio entities to domain Audio objects by delegating to toAudio.
 */
package com.quarivio.data.services

import com.quarivio.data.room.AudioEntity
import com.quarivio.domain.model.Audio

internal object AudioEntityToAudio : (AudioEntity) -> Audio {
    override fun invoke(obj: AudioEntity) = obj.toAudio()
}
