/*
 * Starts a download of one audio, then posts a content-download event on the event bus.
 */
package com.quarivio.presentation.features.common

import com.quarivio.domain.events.Event
import com.quarivio.domain.model.Audio

private suspend fun AudioViewModel<*, *>.downloadAudioAndNotify(audio: Audio) {
    downloadsManager.download(audio)
    eventBus.send(
        event = Event.AcContentDownload(audio = audio),
    )
}
