/*
 * Shows the liked-audios screen. It collects the view model's state, sheet and dialog flows and
 * hands each to its composable, with the view model serving as the handler for all three.
 * LikedAudiosContent maps state fields and action method references onto TracksContent by
 * position. A preview renders it with the initial state and no-op actions.
 */
package com.quarivio.presentation.features.library.likes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.tooling.preview.Preview
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.features.common.dialogs.Dialogs
import com.quarivio.presentation.features.common.sheets.ActionsSheet
import com.quarivio.presentation.features.library.common.TracksContent
import com.quarivio.presentation.theme.QuariVioTheme

@Composable
fun LikedAudios(viewModel: LikedAudiosViewModel) {
  // Each of the three flows is collected on its own, and an emission from any one recomposes this
  // function.
  val uiState by viewModel.uiState.collectAsState()
  val dialog by viewModel.dialog.collectAsState()
  val sheet by viewModel.sheet.collectAsState()
  LikedAudiosContent(
    uiState,
    viewModel,
  )
  ActionsSheet(
    sheet,
    viewModel,
  )
  // The view model is passed for both handler parameters of Dialogs.
  Dialogs(
    dialog,
    viewModel,
    viewModel,
  )
}

/**
 * Only delegates, so both entry points produce the same UI.
 */
@Composable
fun LikedAudiosScreen(viewModel: LikedAudiosViewModel) = LikedAudios(viewModel)

@Composable
internal fun LikedAudiosContent(
  uiState: LikedAudiosState,
  actions: LikedAudiosActions,
) {
  // The arguments are positional, so reordering them would send flags or callbacks to the wrong
  // TracksContent parameters without a compile error wherever the types match.
  TracksContent(
    uiState.busy,
    LikedAudiosComposables.likedAudiosTitle,
    uiState.tracks,
    uiState.allTracksDownloaded,
    actions::popBackStack,
    actions::play,
    actions::playAudio,
    actions::showAudioActions,
    actions::reload,
    actions::downloadOrDeleteAllTracks,
  )
}

@Composable
@Preview(showBackground = true)
fun LikedAudiosPreview() {
  QuariVioTheme {
    LikedAudiosContent(
      uiState = LikedAudiosState.initial,
      actions = object : LikedAudiosActions {
        override fun popBackStack() {}
        override fun play(shuffle: Boolean) {}
        override fun playAudio(audio: Audio) {}
        override fun showAudioActions(audio: Audio) {}
        override fun reload(force: Boolean) {}
        override fun downloadOrDeleteAllTracks() {}
      },
    )
  }
}
