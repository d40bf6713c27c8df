/*
 * Holds composable lambdas as values in a singleton: two full-width Spacer items that add blank
 * space inside a lazy grid, and a preview that renders AudioTopicContent. The preview builds an
 * AudioTopicState from one sample AudioTopic and five sample playlists, then pairs it with an
 * AudioTopicActions object whose methods do nothing. Because each lambda is a val in an object, it
 * is created once on first access and the same instance is reused on every call.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.toInfo
import com.quarivio.presentation.model.toPlaylistInfo
import kotlinx.collections.immutable.persistentListOf

internal object AudioTopicComposables {
  /**
   * The LazyGridItemScope receiver means this can only be invoked as a grid item's content; it
   * fills the row's width and adds 32dp of space.
   */
  val topGapItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(32.dp).fillMaxWidth())
  }

  /**
   * Twice the top gap at 64dp.
   */
  val bottomGapItem: @Composable LazyGridItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(64.dp).fillMaxWidth())
  }

  // Preview of the audio topic screen with sample playlists and no-op actions
  val audioTopicPreview: @Composable () -> Unit = {
    val state: AudioTopicState = AudioTopicState(busy = false, topic = AudioTopic(id =
        AudioTopic.Id(1), title = "Audio Topic 1", score = 100, playlistCount = 8).toInfo(true),
        persistentListOf(Playlist.forPreview(1).toPlaylistInfo(), Playlist.forPreview(2).toPlaylistInfo(),
        Playlist.forPreview(3).toPlaylistInfo(), Playlist.forPreview(4).toPlaylistInfo(),
        Playlist.forPreview(5).toPlaylistInfo()))
    val audioTopicActions: AudioTopicActions = object : AudioTopicActions {
      // Each override has an empty body, so the preview draws the screen but back presses,
      // reloads, subscription toggles, info requests and clicks have no effect.
      public override fun popBackStack() {
      }
      public override fun reload(force: Boolean) {
      }
      public override fun onSubscribeChanged() {
      }
      public override fun onRequestInfo(info: PlaylistInfo, force: Boolean) {
      }
      public override fun onClick(playlist: PlaylistInfo) {
      }
    }
    AudioTopicContent(state = state, actions = audioTopicActions)
  }
}
