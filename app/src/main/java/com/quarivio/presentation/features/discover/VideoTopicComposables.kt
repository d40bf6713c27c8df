/*
 * Holds composable lambdas for the video topic screen: two full-width Spacer grid items of 32dp
 * and 64dp, and a preview of VideoTopicContent. The preview builds a VideoTopicState with busy set
 * to true, one sample topic and two sample videos. It pairs that state with VideoTopicActions
 * whose methods do nothing.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarivio.domain.model.Video
import com.quarivio.domain.model.VideoTopic
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.model.toInfo

internal object VideoTopicComposables {
  /**
   * Called as a grid item's content; it adds a full-width 32dp space.
   */
  val topGapItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(32.dp).fillMaxWidth())
  }

  val bottomGapItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(64.dp).fillMaxWidth())
  }

  // Preview of the video topic screen with sample videos and no-op actions
  val videoTopicPreview: @Composable () -> Unit = {
    val state: VideoTopicState = VideoTopicState(busy = true, topic = VideoTopic(id =
        VideoTopic.Id(1), title = "Video Topic 1", videoCount = 8).toInfo(true), videos =
        listOf(Video.forPreview(1, "Power of the Mind"), Video.forPreview(2, "The Real You")))
    val videoTopicActions: VideoTopicActions = object : VideoTopicActions {
      // All four overrides are empty. Unlike the other previews, the videos are passed as a plain
      // listOf rather than a persistent list.
      public override fun popBackStack() {
      }
      public override fun reload(force: Boolean) {
      }
      public override fun toggleSubscription() {
      }
      public override fun clickOnVideo(video: Video) {
      }
    }
    VideoTopicContent(state = state, actions = videoTopicActions)
  }
}
