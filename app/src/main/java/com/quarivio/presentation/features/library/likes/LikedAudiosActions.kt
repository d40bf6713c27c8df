/*
 * Callbacks for the liked tracks screen: back navigation, reload, bulk download or delete,
 * playback and actions on a single track.
 */
package com.quarivio.presentation.features.library.likes

import com.quarivio.domain.model.Audio

interface LikedAudiosActions {
    fun popBackStack()

    fun reload(force: Boolean = true)

    fun downloadOrDeleteAllTracks()

    fun play(shuffled: Boolean)

    fun playAudio(audio: Audio)

    fun showAudioActions(audio: Audio)
}
