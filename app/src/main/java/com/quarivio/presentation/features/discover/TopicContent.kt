/*
 * Holds the discover screen's audio and video topic lists, each as an immutable list of topic
 * infos.
 */
package com.quarivio.presentation.features.discover

import com.quarivio.presentation.model.AudioTopicInfo
import com.quarivio.presentation.model.VideoTopicInfo
import kotlinx.collections.immutable.ImmutableList

data class TopicContent(
    val audioTopics: ImmutableList<AudioTopicInfo>,
    val videoTopics: ImmutableList<VideoTopicInfo>
)
