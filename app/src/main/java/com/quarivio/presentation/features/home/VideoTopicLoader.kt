/*
 * Loads the first video topic and its videos, and returns them together as a pair through the view
 * model's video repository.
 */
package com.quarivio.presentation.features.home

import com.quarivio.domain.model.Video
import com.quarivio.domain.model.VideoTopic

class VideoTopicLoader(private val viewModel: HomeViewModel, private val force: Boolean) {
    suspend fun load(): Pair<VideoTopic, List<Video>>? {
        val topics = viewModel.videoRepository.getVideoTopics(force)
        // With no topics there is nothing to pair, so the result is null.
        val topic = topics.firstOrNull() ?: return null
        // Only the topic fetch receives the force flag. This call takes just the topic id.
        val videos = viewModel.videoRepository.getVideos(topic.id)
        return topic to videos
    }
}
