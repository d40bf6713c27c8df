/*
 * Provides shared pieces and previews for the discover screen as composable lambdas held in a
 * singleton. The grid items use a LazyGridItemScope receiver, so the discover grid can place them
 * directly as item content: a centered "Topics" header and a 64dp bottom gap. The search
 * placeholder is a plain text lambda. The previews feed fixed sample values and empty callbacks to
 * DiscoverBar, TopicCell, SearchBar and DiscoverContent. They need no view model or repository:
 * the DiscoverContent preview builds its DiscoverState inline, with five audio topics, no video
 * topics and an empty search result.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.toInfo
import com.quarivio.presentation.theme.dark8
import kotlinx.collections.immutable.persistentListOf

internal object DiscoverComposables {
  /**
   * Renders the bar at alpha 0.0f with an empty search callback.
   */
  val discoverBarPreview: @Composable () -> Unit = {
    DiscoverBar(alpha = 0.0f, onClickSearch = {
    })
  }

  /**
   * Shows a single cell with subscribed set to true and fixed title and subtitle text; both
   * callbacks are empty, so tapping or toggling changes nothing.
   */
  val topicCellPreview: @Composable () -> Unit = {
    TopicCell(title = "Original Videos", subtitle = "8 videos", imageUrl =
        "https://img.media.example/files/1a134ff74e290a1667706b59cf9d4095.jpg", subscribed = true,
        onClick = {
        }, onSubscribeChanged = {
        })
  }

  // "Topics" header row placed below the discover bar
  val topicsHeaderItem: @Composable LazyGridItemScope.() -> Unit = {
    Row(modifier = Modifier.fillMaxWidth().padding(top = DiscoverBarHeight + 32.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically) {
      // Both dividers take weight 1 with fill, so they split the width left after the text equally
      // and the label stays centered between two lines of the same length. The row's top padding
      // is DiscoverBarHeight plus 32dp, so the header starts below the space of the bar; for
      // example, a 56dp bar would put it 88dp down.
      Divider(modifier = Modifier.weight(weight = 1.0f, fill = true))
      // The label is resolved from string resources during composition, so it follows the current
      // locale; it is drawn at 10sp in bold with 2sp letter spacing.
      Text(text = stringResource(id=com.quarivio.R.string.topics), modifier =
          Modifier.padding(start = 8.dp, end = 8.dp), fontSize = 10.sp, fontWeight = FontWeight.Bold
          , letterSpacing = 2.sp, textAlign = TextAlign.Center)
      Divider(modifier = Modifier.weight(weight = 1.0f, fill = true))
    }
  }

  /**
   * Matches the 64dp bottom gap used by the audio and video topic grids.
   */
  val bottomGapItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(64.dp).fillMaxWidth())
  }

  /**
   * Limited to one line and ellipsized, so a long localized "search" string is cut off rather than
   * wrapping, and it is drawn in the theme color dark8.
   */
  val searchPlaceholder: @Composable () -> Unit = {
    Text(text = stringResource(id=com.quarivio.R.string.search), color = dark8, overflow =
        TextOverflow.Ellipsis, maxLines = 1)
  }

  /**
   * Renders the search bar with empty search text and no-op callbacks, so typing or pressing back
   * in the preview does not change its state.
   */
  val searchBarPreview: @Composable () -> Unit = {
    SearchBar(searchText = "", false, modifier = Modifier, onSearchTextChanged = {
    }, onBackClicked = {
    })
  }

  // Preview of the discover screen with sample audio topics and no-op actions
  val discoverPreview: @Composable () -> Unit = {
    val state: DiscoverState = DiscoverState(busy = false, searchMode = false,
        reloading = false, searchText = "", topics = TopicContent(audioTopics =
        persistentListOf(AudioTopic(id = AudioTopic.Id(1), title = "Original videos", score = 0,
        playlistCount = 8).toInfo(true), AudioTopic(id = AudioTopic.Id(5), title = "Get Productive", score = 0,
        playlistCount = 8).toInfo(false), AudioTopic(id = AudioTopic.Id(2), title = "Mindful journeys", score = 0,
        playlistCount = 8).toInfo(false), AudioTopic(id = AudioTopic.Id(3), title = "Topic 3", score = 0,
        playlistCount = 8).toInfo(true), AudioTopic(id = AudioTopic.Id(4), title = "Topic 4", score = 0,
        playlistCount = 8).toInfo(false)), videoTopics = persistentListOf()), searchResult = SearchResultInfo.Empty)
    val discoverActions: DiscoverActions = object : DiscoverActions {
      // In the sample state, only the topics with ids 1 and 3 pass true to toInfo, and the ids
      // appear in the order 1, 5, 2, 3, 4. Every action below is empty, so the preview stays fixed
      // in that state.
      public override fun onAudioTopicClick(id: AudioTopic.Id) {
      }
      public override fun onAudioSubscribeChanged(id: AudioTopic.Id) {
      }
      // The video callbacks cannot be reached from sample data, because the state's videoTopics
      // list is empty.
      public override fun onVideoTopicClick(id: com.quarivio.domain.model.VideoTopic.Id) {
      }
      public override fun onVideoSubscribeChanged(id: com.quarivio.domain.model.VideoTopic.Id) {
      }
      public override fun enableSearchMode(enable: Boolean) {
      }
      public override fun onSearchTextChanged(text: String) {
      }
      public override fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean) {
      }
      public override fun reloadTopics(force: Boolean) {
      }
      public override fun openPlaylist(playlist: Playlist) {
      }
      public override fun showAudioActions(audio: Audio) {
      }
      public override fun showPlaylistActions(playlist: PlaylistInfo) {
      }
      // Search playback is also a no-op; searchResult is SearchResultInfo.Empty and searchMode is
      // false, so no results are shown.
      public override fun playFromSearchResults(tracks: List<AudioInfo>, index: Int) {
      }
    }
    DiscoverContent(state = state, actions = discoverActions)
  }
}
