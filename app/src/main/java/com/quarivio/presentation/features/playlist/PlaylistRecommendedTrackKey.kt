/*
 * Key function for recommended tracks, keying each item by its audio id.
 */
package com.quarivio.presentation.features.playlist

import com.quarivio.presentation.model.AudioInfo

private object PlaylistRecommendedTrackKey : (AudioInfo) -> Any {
    override fun invoke(audioInfo: AudioInfo): Any = audioInfo.audio.id
}
