/*
 * Shows a list of videos as a vertically scrolling grid, with an optional pull-to-refresh gesture.
 * A full-width spacer comes before the items and another comes after them, so the first row starts
 * below a gap and the last row clears the navigation bar. Tapping an item passes the video and its
 * list position to the caller. The pull-refresh state is always created, but the gesture and its
 * indicator are attached only when onReload is given.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quarivio.domain.model.Video

import kotlinx.collections.immutable.ImmutableList

@Composable
fun VideoGrid(
    videos: ImmutableList<Video>,
    busy: Boolean = false,
    gridState: LazyGridState = rememberLazyGridState(),
    topSpacerHeight: Dp = 32.dp,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, top = 80.dp, end = 16.dp, bottom = 0.dp),
    onClickVideo: (video: Video, index: Int) -> Unit,
    onReload: (() -> Unit)? = null,
) {
    // busy drives the refreshing flag. Without onReload, an empty lambda is passed, and nothing
    // can trigger it because the gesture is not attached.
    val pullRefreshState = rememberPullRefreshState(busy, onReload ?: {})

    Box(
        modifier = if (onReload != null) Modifier.pullRefresh(pullRefreshState) else Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        LazyVerticalGrid(
            columns = GridCells.Adaptive(VideoItemStyle.Topic.width + 16.dp),
            modifier = Modifier.fillMaxSize(),
            state = gridState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // 頂部留白，橫跨整列
            item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                Spacer(Modifier
                    .height(topSpacerHeight)
                    .fillMaxWidth()
                )
            }
            // The index is the position in videos, so the top spacer is not counted.
            itemsIndexed(videos) { index, video ->
                VideoItem(
                    video = video,
                    style = VideoItemStyle.Topic,
                    onClick = { onClickVideo(video, index) }
                )
            }
            item(span = { GridItemSpan(maxCurrentLineSpan) }) {
                // Its height is only the navigation bar inset, so the last row can scroll clear of
                // the system bar.
                Spacer(Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                )
            }
        }

        if (onReload != null) {
            // Drawn over the grid at the top center, and it spins while busy is true.
            PullRefreshIndicator(
                refreshing = busy,
                state = pullRefreshState,
                modifier = Modifier.align(Alignment.TopCenter)
            )
        }
    }
}
