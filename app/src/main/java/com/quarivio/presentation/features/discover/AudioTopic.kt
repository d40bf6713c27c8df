/*
 * Draws a topic screen: a pull-to-refresh grid of square playlist tiles over a blurred copy of the
 * topic image, under a navigation bar with a subscribe bell. The view model's uiState is collected
 * into AudioTopicState, and the same view model receives every user event as AudioTopicActions, so
 * state flows down and events flow back up. Tiles with no image URL ask for their details through
 * onRequestInfo.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.presentation.common.BlurredBackground
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.model.AudioTopicInfo
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.darkTransparent
import com.quarivio.presentation.theme.darkTransparent40
import com.quarivio.domain.model.AudioTopic
import androidx.compose.foundation.lazy.grid.GridItemSpan

/**
 * Forwards only the view model to AudioTopic.
 */
@Composable
fun AudioTopicScreen(viewModel: AudioTopicViewModel, id: AudioTopic.Id) = AudioTopic(viewModel)

@Composable
fun AudioTopic(viewModel: AudioTopicViewModel) {
    // Each new uiState emission recomposes the screen with the latest state.
    val state by viewModel.uiState.collectAsState()

    // The view model is both the state source and the AudioTopicActions handler, so it must
    // implement that interface.
    AudioTopicContent(state, viewModel)
}

@Composable
internal fun AudioTopicContent(
    state: AudioTopicState,
    actions: AudioTopicActions
) {
    Surface(color = dark) {
        Box {
            // The topic is null until it loads, so the background gets a null URL until then.
            BlurredBackground(state.topic?.imageUrl)

            // The spinner follows state.busy, so it shows during any busy period, not only after a
            // pull; pulling calls reload.
            val pullRefreshState = rememberPullRefreshState(
                refreshing = state.busy,
                onRefresh = { actions.reload() }
            )

            // The grid state is hoisted so NavigationBar can read the scroll position of this same
            // grid.
            val listState = rememberLazyGridState()

            Box(modifier = Modifier.pullRefresh(pullRefreshState)) {
                // Columns need at least 161dp (tile plus 16dp). For example, a 360dp screen leaves
                // 328dp after the side paddings, and 328 / 161 gives 2 columns. The two gap items
                // span maxLineSpan, so each fills a whole row whatever the column count.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(playlistItemWidth + 16.dp),
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    contentPadding = PaddingValues(start = 16.dp, top = 60.dp, end = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    content = {
                        item(span = { GridItemSpan(maxLineSpan) }, content = AudioTopicComposables.topGapItem)
                        items(state.playlists) { playlist ->
                            PlaylistItem(
                                info = playlist,
                                modifier = Modifier,
                                onRequestInfo = { actions.onRequestInfo(it) },
                                onClick = { actions.onClick(playlist) }
                            )
                        }
                        item(span = { GridItemSpan(maxLineSpan) }, content = AudioTopicComposables.bottomGapItem)
                    }
                )
                // This comes after the grid in the Box, so it draws on top. Its 60dp top padding
                // matches the grid's top content padding.
                PullRefreshIndicator(
                    state.busy,
                    pullRefreshState,
                    Modifier
                        .align(Alignment.TopCenter)
                        .padding(top = 60.dp)
                )
            }

            // Drawn last in the outer Box, so the bar sits above the grid. The title stays empty
            // and the bell stays disabled while the topic is null, so onSubscribeChanged only
            // fires once a topic exists.
            NavigationBar(
                title = state.topic?.title ?: "",
                lazyGridState = listState,
                onBack = actions::popBackStack,
                actions = {
                    IconButton(
                        onClick = { actions.onSubscribeChanged() },
                        enabled = state.topic != null
                    ) {
                        // The bell is white only when subscribed is true; false or a missing topic
                        // gives dark gray.
                        Icon(
                            painterResource(R.drawable.ic_bell),
                            contentDescription = null,
                            tint = if (state.topic?.subscribed == true) Color.White else Color.DarkGray
                        )
                    }
                }
            )
        }
    }
}

/**
 * A square 145dp tile. From back to front it stacks the cover image, a darkening gradient, the
 * title, an optional premium badge and a track-count pill. Stacking order in the Box decides what
 * overlaps what.
 */
@Composable
internal fun PlaylistItem(
    info: PlaylistInfo,
    modifier: Modifier,
    onRequestInfo: (PlaylistInfo) -> Unit,
    onClick: () -> Unit
) {
    // Clipping to the rounded shape also rounds the corners of the image and gradient drawn
    // inside.
    Box(
        modifier =
            modifier
                .size(playlistItemWidth)
                .clip(shape = RoundedCornerShape(20.dp))
                .clickableWithoutRipple(onClick)
    ) {
        AsyncImage(
            model = info.imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
        // The gradient runs from transparent at the top to darkTransparent at the bottom, so the
        // bottom-left title stays readable over bright covers.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colorStops = arrayOf(
                            0f to Color.Transparent,
                            1f to darkTransparent
                        )
                    )
                )
        )
        Text(
            text = info.playlist.displayTitle,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(start = 8.dp, bottom = 8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
        // Premium playlists get a 22dp badge, inset 8dp from the top-left corner.
        if (info.playlist.premium) {
            Image(
                painter = painterResource(R.drawable.elite_badge),
                contentDescription = null,
                modifier = Modifier
                    .size(22.dp)
                    .offset(8.dp, 8.dp)
                    .align(Alignment.TopStart)
            )
        }
        // The pill is 40x20dp at the top-right edge. Only its left corners are rounded, so it
        // looks attached to the tile's right side.
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 8.dp)
                .size(width = 40.dp, height = 20.dp)
                .background(
                    color = darkTransparent40,
                    shape = RoundedCornerShape(
                        topStart = 10.dp, topEnd = 0.dp,
                        bottomEnd = 0.dp, bottomStart = 10.dp
                    )
                )
        ) {
            Text(
                text = info.tracksCount.toString(),
                modifier = Modifier.align(Alignment.Center),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
            )
        }
    }
    // Playlists without an image still need their details loaded
    if (info.imageUrl == null) {
        // Keyed on info, so the request runs once per distinct info value. It is not repeated on
        // plain recomposition, and it stops once an info with an image URL replaces it.
        LaunchedEffect(info) {
            onRequestInfo(info)
        }
    }
}

/**
 * One value sets both the tile size and the grid's minimum column width, so changing it resizes
 * both together.
 */
private val playlistItemWidth = 145.dp

@Preview
@Composable
fun AudioTopicPreview() {
    // Wrapping in the theme makes the preview use the app's colors and typography.
    QuariVioTheme {
        AudioTopicComposables.audioTopicPreview()
    }
}
