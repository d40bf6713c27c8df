/*
 * Callable bound to one DiscoverActions that forwards each audio to showAudioActions.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.domain.model.Audio

internal class ShowAudioActionsRef(private val receiver: DiscoverActions) :
    (Audio) -> Unit {
    override fun invoke(p1: Audio) {
        return receiver.showAudioActions(p1)
    }
}
