/*
 * Forwards a clicked video topic id to DiscoverActions.onVideoTopicClick as a plain function
 * value.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.domain.model.VideoTopic

private class VideoTopicClickAction(
    private val actions: DiscoverActions,
) : (VideoTopic.Id) -> Unit {
    override fun invoke(id: VideoTopic.Id) = actions.onVideoTopicClick(id)
}
