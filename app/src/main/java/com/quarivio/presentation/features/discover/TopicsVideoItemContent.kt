/*
 * Returns the lambda a lazy grid calls with each index to draw one video topic card; items[index]
 * must be in range, and both click callbacks are remembered so the card gets the same lambdas
 * until the callback or item changes.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quarivio.domain.model.VideoTopic
import com.quarivio.presentation.model.VideoTopicInfo

/**
 * Keying remember on the item as well matters: if a different topic lands at this index, new
 * callbacks carrying its id are made, instead of reporting the old topic's id.
 */
fun TopicsVideoItemContent(
    items: List<VideoTopicInfo>,
    onVideoSubscribeChanged: (VideoTopic.Id) -> Unit,
    dirty: Int,
    onVideoTopicClick: (VideoTopic.Id) -> Unit,
): @Composable LazyGridItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    val onSubscribeClick = remember(onVideoSubscribeChanged, item) { { onVideoSubscribeChanged(item.id) } }
    val onCardClick = remember(onVideoTopicClick, item) { { onVideoTopicClick(item.id) } }
    VideoTopic(
        item,
        onSubscribeChanged = onSubscribeClick,
        onClick = onCardClick
    )
}
