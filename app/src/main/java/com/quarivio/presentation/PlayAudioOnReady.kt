/*
 * Starts playback of one audio once user components are at hand: invoked with them, it gives the
 * audio player a one-track list, unshuffled, from index zero.
 */
package com.quarivio.presentation

import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.model.Audio
import kotlin.collections.listOf

class PlayAudioOnReady(
    private val audio: Audio,
    private val activity: MainActivity): (UserComponents)->Unit{
    override fun invoke(onReady: UserComponents) {
        try{
            onReady
                .audioPlayerViewModel
                .play(
                    tracks = listOf(audio),
                    index = 0,
                    shuffled = false,
                    playlistId = null,
                    mode = null,
                    source = ContentSource.Intent
                )
        }catch (e: Exception){
            // Any exception from starting playback goes to the activity's event bus, so it never
            // reaches the caller of invoke.
            activity.eventBus.send(Event.UnhandledException(e))
        }
    }
}
