/*
 * Shows a topic's videos in an adaptive grid over a blurred copy of the topic image, with
 * pull-to-refresh and a navigation bar that holds a subscribe bell. VideoTopic collects the view
 * model's state and passes it to the stateless VideoTopicContent, with the view model itself as
 * the actions receiver. Refresh, video clicks, the bell and back all go out through
 * VideoTopicActions. The screen keeps only its own scroll and pull state.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quarivio.presentation.common.BlurredBackground
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.features.common.VideoItem
import com.quarivio.presentation.features.common.VideoItemStyle
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark
import com.quarivio.domain.model.VideoTopic
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.quarivio.R

@Composable
fun VideoTopicScreen(viewModel: VideoTopicViewModel, id: VideoTopic.Id) = VideoTopic(viewModel)

@Composable
fun VideoTopic(
  viewModel: VideoTopicViewModel
) {
  // Each new state value recomposes the content.
  val uiState by viewModel.uiState.collectAsState()

  // The view model is passed as actions, so it must implement VideoTopicActions.
  VideoTopicContent(
    state = uiState,
    actions = viewModel
  )
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun VideoTopicContent(
  state: VideoTopicState,
  actions: VideoTopicActions
) {
  Surface(
    color = dark
  ) {
    Box(contentAlignment = Alignment.TopStart) {
      // The image URL is null until a topic is loaded.
      BlurredBackground(state.topic?.imageUrl)
      // The indicator follows state.busy, so it also shows for loads that no pull started.
      val pullRefreshState = rememberPullRefreshState(
        refreshing = state.busy,
        onRefresh = { actions.reload() }
      )
      // The grid state is shared with NavigationBar so the bar can react to scrolling.
      val gridState = rememberLazyGridState()
      Box(
        modifier = Modifier.pullRefresh(pullRefreshState)
      ) {
        // Columns are at least the item width plus 16dp wide. For example, with a 160dp width,
        // 360dp of space after padding gives two columns. The 80dp top padding keeps the first row
        // clear of the navigation bar drawn above the grid.
        LazyVerticalGrid(
          modifier = Modifier.fillMaxSize(),
          state = gridState,
          columns = GridCells.Adaptive(minSize = VideoItemStyle.Topic.width + 16.dp),
          contentPadding = PaddingValues(start = 16.dp, top = 80.dp, end = 16.dp),
          verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
          // Header and footer take the whole row
          item(span = { GridItemSpan(maxCurrentLineSpan) }, content = VideoTopicComposables.topGapItem)
          // No key is given, so items are tracked by position.
          items(state.videos) { video ->
            VideoItem(
              video = video,
              style = VideoItemStyle.Topic,
              onClick = { actions.clickOnVideo(video) }
            )
          }
          item(span = { GridItemSpan(maxCurrentLineSpan) }, content = VideoTopicComposables.bottomGapItem)
        }
        // Declared after the grid so it draws on top of it.
        PullRefreshIndicator(
          refreshing = state.busy,
          state = pullRefreshState,
          modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = 60.dp)
        )
      }
      // Declared last so it overlays the background and the grid. Its title stays empty until a
      // topic exists.
      NavigationBar(
        title = state.topic?.title ?: "",
        lazyGridState = gridState,
        actions = {
          IconButton(onClick = actions::toggleSubscription, enabled = state.topic != null) {
            // The bell is gray when the topic is unsubscribed or not yet loaded. The button is
            // disabled while the topic is null.
            Icon(
              painterResource(R.drawable.ic_bell),
              contentDescription = null,
              tint = if (state.topic?.subscribed == true) Color.White else Color.DarkGray
            )
          }
        },
        onBack = actions::popBackStack
      )
    }
  }
}

@Preview(
  name = "VideoTopicPreview"
)
@Composable
private fun VideoTopicPreview() {
  QuariVioTheme {
    VideoTopicComposables.videoTopicPreview()
  }
}
