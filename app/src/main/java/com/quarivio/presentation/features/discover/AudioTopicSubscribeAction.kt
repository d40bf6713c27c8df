/*
 * Forwards an audio topic id to DiscoverActions.onAudioSubscribeChanged as a plain function value.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.domain.model.AudioTopic

private class AudioTopicSubscribeAction(
    private val actions: DiscoverActions,
) : (AudioTopic.Id) -> Unit {
    override fun invoke(id: AudioTopic.Id) = actions.onAudioSubscribeChanged(id)
}
