/*
 * Shows the liked-videos screen by collecting the view model's state flow and handing it, with the
 * view model itself as the action handler, to a stateless content composable. The content stacks a
 * background, a video grid and a navigation bar in one box, and feeds the grid's scroll position
 * into whether the bar draws a shadow.
 */
package com.quarivio.presentation.features.library.likes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.quarivio.R
import androidx.compose.ui.tooling.preview.Preview

import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.features.common.VideoGrid
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark

@Composable
fun LikedVideos(
    viewModel: LikedVideosViewModel,
) {
    // collectAsState recomposes this screen whenever uiState emits; the view model is passed as
    // actions because it implements LikedVideosActions.
    LikedVideosContent(
        state = viewModel.uiState.collectAsState().value,
        actions = viewModel,
    )
}

@Composable
fun LikedVideosScreen(viewModel: LikedVideosViewModel) = LikedVideos(viewModel)

@Composable
internal fun LikedVideosContent(
    state: LikedVideosState,
    actions: LikedVideosActions,
) {
    Surface(color = dark) {
        // Box draws later children over earlier ones, so the navigation bar sits above the grid;
        // bottom padding keeps content clear of the bottom bar.
        Box(
            Modifier
                .fillMaxSize()
                .padding(bottom = bottomBarHeight),
            Alignment.TopStart,
        ) {
            HipBackground()

            val gridState = rememberLazyGridState()
            VideoGrid(
                videos = state.videos,
                gridState = gridState,
                onClickVideo = { _, i -> actions.clickOnVideo(i) },
            )

            val showNavShadow = remember { mutableStateOf(false) }
            // Show the navigation bar shadow once the grid is scrolled away from the top
            LaunchedEffect(gridState) {
                // Only the scroll offset is observed; the index is read each time the offset
                // changes.
                snapshotFlow { gridState.firstVisibleItemScrollOffset }.collect {
                    // Offset 0 at index 0 gives no shadow; offset 0 at index 3 gives a shadow.
                    showNavShadow.value = it != 0 ||
                        gridState.firstVisibleItemIndex != 0
                }
            }
            NavigationBar(
                title = stringResource(R.string.liked_videos),
                shadowBg = showNavShadow.value,
                colorfulBtn = true,
                onCenter = true,
                onBack = actions::popBackStack,
            )
        }
    }
}

@Composable
@Preview
private fun LikedVideosPreview() {
    QuariVioTheme {
        // No-op actions let the preview render without a view model.
        LikedVideosContent(LikedVideosState.getInitialState(), object : LikedVideosActions {
            override fun clickOnVideo(index: Int) {}
            override fun popBackStack() {}
        })
    }
}
