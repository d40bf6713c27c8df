/*
 * Returns the lambda a lazy grid calls with each index to draw one audio topic card; items[index]
 * must be in range, and both click callbacks are remembered so the card gets the same lambdas
 * until the callback or item changes.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarivio.domain.model.AudioTopic
import com.quarivio.presentation.model.AudioTopicInfo

/**
 * Keying remember on the item as well matters: if a different topic lands at this index, new
 * callbacks carrying its id are made, instead of reporting the old topic's id.
 */
fun TopicsAudioItemContent(
    items: List<AudioTopicInfo>,
    onAudioSubscribeChanged: (AudioTopic.Id) -> Unit,
    dirty: Int,
    onAudioTopicClick: (AudioTopic.Id) -> Unit,
): @Composable LazyGridItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    val onSubscribeClick = remember(onAudioSubscribeChanged, item) { { onAudioSubscribeChanged(item.id) } }
    val onCardClick = remember(onAudioTopicClick, item) { { onAudioTopicClick(item.id) } }
    AudioTopic(
        item,
        onSubscribeChanged = onSubscribeClick,
        onClick = onCardClick
    )
}
