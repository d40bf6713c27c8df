/*
 * Downloads each track in list order, one suspending call at a time, and sends no events.
 */
package com.quarivio.presentation.features.common

import com.quarivio.domain.model.Audio

internal suspend fun AudioViewModel<*, *>.downloadTracksOf(tracks: List<Audio>) {
    tracks.forEach { audio->
        downloadsManager.download(audio)
    }

}
