/*
 * Shows the downloaded videos as a grid with a navigation bar over it. The view model supplies the
 * state, collected as Compose state, and also takes the clicks, so it must implement
 * DownloadedVideosActions. The content stacks a background, the grid and the bar in one Box. The
 * grid's scroll position decides whether the bar shows its shadow.
 */
package com.quarivio.presentation.features.library.downloads

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.quarivio.R
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.features.common.VideoGrid
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark

@Composable
fun DownloadedVideos(viewModel: DownloadedVideosViewModel) {
    // Collecting uiState here recomposes the content on each new state.
    DownloadedVideosContent(viewModel.uiState.collectAsState().value, viewModel)
}

@Composable
fun DownloadedVideosScreen(viewModel: DownloadedVideosViewModel) = DownloadedVideos(viewModel)

@Composable
internal fun DownloadedVideosContent(
    state: DownloadedVideosState,
    actions: DownloadedVideosActions,
) {
    Surface(color = dark) {
        // The bottom padding keeps the grid clear of the bottom bar.
        Box(Modifier.fillMaxSize().padding(bottom = bottomBarHeight)) {
            HipBackground()
            // The same grid state drives both the grid and the shadow effect below.
            val gridState = rememberLazyGridState()
            VideoGrid(
                videos = state.videos,
                gridState = gridState,
                onClickVideo = { _, index -> actions.clickOnVideo(index) },
            )
            var shadowBg by remember { mutableStateOf(false) }
            // Show the bar's bottom border once the grid is scrolled away from the top
            LaunchedEffect(gridState) {
                // Only offset changes trigger this; the index is read when they do. Offset 0 at
                // index 0 gives false, while offset 0 at index 2 gives true.
                snapshotFlow { gridState.firstVisibleItemScrollOffset }
                    .collect { shadowBg = it != 0 || gridState.firstVisibleItemIndex != 0 }
            }
            // Declared after the grid, so the Box draws the bar on top of it.
            NavigationBar(
                title = { NavigationBarTitleWithSpaceUsed(R.string.downloaded_videos, state.spaceUsed) },
                shadowBg = shadowBg,
                colorfulBtn = true,
                onBack = actions::popBackStack,
            )
        }
    }
}

@Preview
@Composable
private fun DownloadedVideosPreview() {
    // The preview uses the initial state and actions that do nothing.
    QuariVioTheme { DownloadedVideosContent(state = DownloadedVideosState.InitialState, actions = object: DownloadedVideosActions {
        override fun clickOnVideo(index: Int) = Unit
        override fun popBackStack() = Unit
    }) }
}
