/*
 * Forwards a video topic id to DiscoverActions.onVideoSubscribeChanged as a plain function value.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.domain.model.VideoTopic

private class VideoTopicSubscribeAction(
    private val actions: DiscoverActions,
) : (VideoTopic.Id) -> Unit {
    override fun invoke(id: VideoTopic.Id) = actions.onVideoSubscribeChanged(id)
}
