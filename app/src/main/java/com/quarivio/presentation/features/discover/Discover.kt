/*
 * Builds the Discover screen with Jetpack Compose. Discover collects the uiState, sheet and dialog
 * flows from the view model and passes them to DiscoverContent, ActionsSheet and Dialogs, with the
 * view model also acting as the receiver for user actions. DiscoverContent switches on
 * state.searchMode between two layouts: a search bar over a list of playlist and track results, or
 * a pull-to-refresh grid of audio and video topic cards with the DiscoverBar header drawn on top.
 * Every user event goes back out as a call on DiscoverActions, and the composables keep only local
 * UI state: grid scroll position, header alpha and a focus requester. Both kinds of topic card
 * render through TopicCell, which stacks an image, a vignette, the title, a count badge and a bell
 * icon.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronLeft
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioTopic
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.VideoTopic
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.common.SearchButton
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.features.common.dialogs.Dialogs
import com.quarivio.presentation.features.common.sheets.ActionsSheet
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.AudioTopicInfo
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.VideoTopicInfo
import com.quarivio.presentation.theme.Dark
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.features.common.PlaylistRow
import com.quarivio.presentation.features.common.TrackRow

/**
 * Height of the overlaid header. Topics also uses it as the height of its leading and trailing
 * spacers, so the first row of cards starts below the bar instead of under it.
 */
internal val DiscoverBarHeight = 104.dp
/**
 * Minimum height of the search text field. The search results are pushed down by this value plus
 * 20 dp.
 */
private val SearchBarHeight = 56.dp

/**
 * Public entry point that only forwards to Discover.
 */
@Composable
fun DiscoverScreen(viewModel: DiscoverViewModel) = Discover(viewModel)

/**
 * collectAsState recomposes this function on every emission of the three flows. The view model
 * fills both the second and third parameters of Dialogs.
 */
@Composable
fun Discover(viewModel: DiscoverViewModel) {
    val uiState by viewModel.uiState.collectAsState()
    val sheet by viewModel.sheet.collectAsState()
    val dialog by viewModel.dialog.collectAsState()
    DiscoverContent(uiState, viewModel)
    ActionsSheet(sheet, viewModel)
    Dialogs(dialog, viewModel, viewModel)
}

/**
 * Stateless apart from remembered UI state: everything it shows comes from state, and every
 * interaction calls a method on actions, so any DiscoverActions implementation can drive it.
 */
@Composable
fun DiscoverContent(
    state: DiscoverState,
    actions: DiscoverActions,
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = Dark,
    ) {
        // The bottom padding keeps all Discover content above a strip of bottomBarHeight at the
        // bottom of the screen.
        Box(modifier = Modifier
            .fillMaxSize()
            .padding(bottom = bottomBarHeight)
        ) {
            HipBackground()

            // Children of this Box stack in declaration order, so the DiscoverBar, declared last,
            // draws over the topic grid.
            Box(modifier = Modifier.fillMaxSize()) {
                // The grid state is remembered here, above the searchMode branch. Because of that,
                // the scroll position is kept while Topics leaves composition during search and is
                // restored when search mode is turned off.
                val gridState = rememberLazyGridState()
                var headerAlpha by remember { mutableFloatStateOf(0f) }
                LaunchedEffect(gridState) {
                    headerAlpha = 0f
                }
                // The bar slides vertically by its own measured height. For example, a bar 160 px
                // tall starts at y = -160, just above the top edge, and leaves the same way.
                AnimatedVisibility(
                    visible = state.searchMode,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
                    enter = slideIn { IntOffset(0, -it.height) },
                    exit = slideOut { IntOffset(0, -it.height) },
                ) {
                    SearchBar(
                        searchText = state.searchText,
                        showProgress = state.busy,
                        modifier = Modifier,
                        onSearchTextChanged = actions::onSearchTextChanged,
                        onBackClicked = { actions.enableSearchMode(false) }
                    )
                }
                // A plain if, so the body swaps at once when searchMode changes. Only the two bars
                // are animated.
                if (state.searchMode) {
                    // The 76 dp top padding (56 + 20) plus the system bar insets keeps the first
                    // result below the search bar.
                    SearchResults(
                        searchResult = state.searchResult,
                        modifier = Modifier
                            .padding(top = SearchBarHeight + 20.dp)
                            .systemBarsPadding()
                            .fillMaxSize(),
                        onRequestInfo = { actions.onRequestInfo(it) },
                        onPlaylistClick = actions::openPlaylist,
                        onShowPlaylistActions = actions::showPlaylistActions,
                        onAudioClick = actions::playFromSearchResults,
                        onShowAudioActions = actions::showAudioActions
                    )
                } else {
                    // The refresh indicator follows state.reloading, while state.busy only drives
                    // the spinner inside the search bar.
                    Topics(
                        topics = state.topics,
                        state = gridState,
                        busy = state.reloading,
                        onRefresh = { actions.reloadTopics() },
                        onAudioSubscribeChanged = actions::onAudioSubscribeChanged,
                        onVideoSubscribeChanged = actions::onVideoSubscribeChanged,
                        onAudioTopicClick = actions::onAudioTopicClick,
                        onVideoTopicClick = actions::onVideoTopicClick
                    )
                }
                // The header fades over 500 ms in each direction, whereas the search bar slides.
                AnimatedVisibility(
                    visible = !state.searchMode,
                    enter = fadeIn(animationSpec = tween(500)),
                    exit = fadeOut(animationSpec = tween(500))
                ) {
                    DiscoverBar(
                        alpha = headerAlpha,
                        onClickSearch = { actions.enableSearchMode(true) }
                    )
                }
            }
        }
    }
}

/**
 * alpha affects only the black background and whether the divider is drawn. The title and the
 * search button always stay fully opaque, so at alpha 0 the bar is transparent and shows no
 * divider.
 */
@Composable
fun DiscoverBar(alpha: Float, onClickSearch: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(DiscoverBarHeight)
            .background(Color.Black.copy(alpha = alpha))
    ) {
        Text(
            text = stringResource(id = R.string.discover),
            modifier = Modifier
                .systemBarsPadding()
                .padding(start = 32.dp, top = 8.dp)
                .align(Alignment.TopStart),
            color = Color.White,
            fontSize = 36.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The top padding of 12 dp is applied before the system bar insets, so the two add
        // together rather than one replacing the other.
        SearchButton(
            Modifier
                .align(Alignment.TopEnd)
                .padding(top = 12.dp)
                .systemBarsPadding(),
            onClickSearch
        )
        // The divider appears only when the background is at least partly visible, which is any
        // alpha above 0.
        if (alpha > 0) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

@Preview
@Composable
private fun DiscoverBarPreview() {
    QuariVioTheme {
        DiscoverBar(alpha = 0f) {}
    }
}

/**
 * Maps a VideoTopicInfo onto TopicCell and formats videoCount into the subtitle string resource.
 */
@Composable
fun VideoTopic(
    topic: VideoTopicInfo,
    onSubscribeChanged: () -> Unit,
    onClick: () -> Unit
) {
    TopicCell(
        title = topic.title,
        subtitle = stringResource(id = R.string.video_topic_subtitle, topic.videoCount),
        imageUrl = topic.imageUrl,
        subscribed = topic.subscribed,
        onSubscribeChanged = onSubscribeChanged,
        onClick = onClick
    )
}

/**
 * Same as VideoTopic, but the subtitle is formatted from playlistCount.
 */
@Composable
fun AudioTopic(
    topic: AudioTopicInfo,
    onSubscribeChanged: () -> Unit,
    onClick: () -> Unit
) {
    TopicCell(
        title = topic.title,
        subtitle = stringResource(id = R.string.audio_topic_subtitle, topic.playlistCount),
        imageUrl = topic.imageUrl,
        subscribed = topic.subscribed,
        onSubscribeChanged = onSubscribeChanged,
        onClick = onClick
    )
}

/**
 * Card 300 dp wide with an aspect ratio of about 5:3, so it is 180 dp tall. The 24 dp horizontal
 * padding is applied outside that width. A tap anywhere calls onClick, except on the bell, which
 * calls onSubscribeChanged.
 */
@Composable
fun TopicCell(
    title: String,
    subtitle: String,
    imageUrl: String,
    subscribed: Boolean,
    onSubscribeChanged: () -> Unit,
    onClick: () -> Unit
) {
    // BoxWithConstraints exposes the card size in pixels for the vignette. With a fixed width and
    // aspect ratio, the min and max constraints are equal. For example, a 600 x 360 px card gets
    // its gradient centre at (300, 108) and a radius of 300, so it becomes fully transparent near
    // the top middle and reaches the 0x88 black at the edges and corners.
    BoxWithConstraints(
        modifier = Modifier
            .padding(horizontal = 24.dp)
            .width(300.dp)
            .aspectRatio(1.6666666f)
            .clip(RoundedCornerShape(20.dp))
            .clickableWithoutRipple(onClick)
    ) {
        // ContentScale.Crop fills the whole card and trims whatever overflows the 5:3 box.
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Darkening vignette so the text stays readable over the image
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.radialGradient(
                        0f to Color.Transparent,
                        1f to Color(0x88000000),
                        center = Offset(
                            constraints.minWidth / 2f,
                            constraints.minHeight * 0.3f
                        ),
                        radius = constraints.maxWidth / 2f,
                    )
                )
        )
        // The title takes weight(1f), so long titles wrap within the space left over while the
        // badge keeps its natural width. Bottom alignment lines the badge up with the bottom of
        // the title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp, end = 8.dp, bottom = 16.dp),
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
            )
            // The badge is a fixed 20 dp tall with a 10 dp corner radius, which gives it fully
            // rounded ends.
            Box(
                modifier = Modifier
                    .padding(end = 16.dp, bottom = 16.dp)
                    .height(20.dp)
                    .background(
                        color = Color(0x66666666),
                        shape = RoundedCornerShape(10.dp)
                    )
            ) {
                Text(
                    text = subtitle,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(start = 8.dp, end = 8.dp),
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    letterSpacing = 2.sp
                )
            }
        }
        // The bell is the last child, so it draws above the image and text. Its own click handler
        // takes taps in its area, so tapping it calls onSubscribeChanged instead of opening the
        // topic. It is tinted white when subscribed and dark gray otherwise.
        Icon(
            painter = painterResource(id = R.drawable.ic_bell),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 16.dp, end = 16.dp)
                .clickableWithoutRipple(onSubscribeChanged),
            tint = if (subscribed) Color.White else Color.DarkGray
        )
    }
}

@Preview
@Composable
private fun TopicCellPreview() {
    QuariVioTheme {
        TopicCell(
            title = "",
            subtitle = "",
            imageUrl = "",
            subscribed = false,
            onSubscribeChanged = {},
            onClick = {}
        )
    }
}

/**
 * Wraps the topic grid in pull-to-refresh. A pull calls onRefresh, and the indicator stays visible
 * for as long as busy is true.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun Topics(
    topics: TopicContent,
    state: LazyGridState,
    busy: Boolean,
    onRefresh: () -> Unit,
    onAudioSubscribeChanged: (AudioTopic.Id) -> Unit,
    onVideoSubscribeChanged: (VideoTopic.Id) -> Unit,
    onAudioTopicClick: (AudioTopic.Id) -> Unit,
    onVideoTopicClick: (VideoTopic.Id) -> Unit,
) {
    // busy is passed in as the refreshing flag, so the indicator hides only once the caller
    // reports that reloading has finished.
    val pullRefreshState = rememberPullRefreshState(busy, onRefresh)
    Box(modifier = Modifier
        .fillMaxSize()
        .pullRefresh(pullRefreshState)
    ) {
        // Adaptive(300.dp) fits as many columns as the width allows, each at least 300 dp wide.
        // For example, a 700 dp wide screen gets two columns of 350 dp, and anything under 600 dp
        // gets one.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(300.dp),
            modifier = Modifier.fillMaxSize(),
            state = state,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // maxLineSpan makes this spacer fill a whole row whatever the column count, which
            // pushes the first cards below the overlaid DiscoverBar.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(modifier = Modifier.height(DiscoverBarHeight))
            }
            // All audio topics come before all video topics. No keys are given, so items are
            // identified by their position.
            items(topics.audioTopics) { topic ->
                AudioTopic(
                    topic = topic,
                    onSubscribeChanged = { onAudioSubscribeChanged(topic.id) },
                    onClick = { onAudioTopicClick(topic.id) },
                )
            }
            items(topics.videoTopics) { topic ->
                VideoTopic(
                    topic = topic,
                    onSubscribeChanged = { onVideoSubscribeChanged(topic.id) },
                    onClick = { onVideoTopicClick(topic.id) },
                )
            }
            // Adds the same full-row blank space after the last row of cards.
            item(span = { GridItemSpan(maxLineSpan) }) {
                Spacer(modifier = Modifier.height(DiscoverBarHeight))
            }
        }
        PullRefreshIndicator(
            refreshing = busy,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter)
        )
    }
}

/**
 * Shows all matching playlists first and then all matching tracks, in a single scrolling column.
 */
@Composable
private fun SearchResults(
    searchResult: SearchResultInfo,
    modifier: Modifier,
    onRequestInfo: (PlaylistInfo) -> Unit,
    onPlaylistClick: (Playlist) -> Unit,
    onShowPlaylistActions: (PlaylistInfo) -> Unit,
    onAudioClick: (List<AudioInfo>, Int) -> Unit,
    onShowAudioActions: (Audio) -> Unit
) {
    LazyColumn(modifier = modifier.fillMaxWidth()) {
        // Each row passes the PlaylistInfo to onRequestInfo and to the actions callback, but
        // passes only the wrapped Playlist to the click callback.
        items(searchResult.playlists) { playlist ->
            PlaylistRow(
                info = playlist,
                onRequestInfo = onRequestInfo,
                onClick = { onPlaylistClick(playlist.playlist) },
                onPlaylistActionsClick = { onShowPlaylistActions(playlist) }
            )
        }
        // A click sends the full track list together with the tapped index, so playback starts
        // from that track within all the results. For example, tapping the third track sends index
        // 2.
        itemsIndexed(searchResult.audios) { index, audio ->
            TrackRow(
                audioInfo = audio,
                onClick = { onAudioClick(searchResult.audios, index) },
                onAudioActionsClick = { onShowAudioActions(audio.audio) }
            )
        }
    }
}

/**
 * A text field 400 dp wide, inset 48 dp on each side. The chevron calls onBackClicked, and the
 * clear icon sends an empty string through onSearchTextChanged, so clearing the text takes the
 * same path as typing.
 */
@Composable
fun SearchBar(
    searchText: String,
    showProgress: Boolean,
    modifier: Modifier,
    onSearchTextChanged: (String) -> Unit,
    onBackClicked: () -> Unit,
) {
    Box(modifier = modifier.width(400.dp)) {
        val focusRequester = remember { FocusRequester() }
        TextField(
            value = searchText,
            onValueChange = onSearchTextChanged,
            modifier = Modifier
                .padding(start = 48.dp, top = 12.dp, end = 48.dp, bottom = 12.dp)
                .fillMaxWidth()
                .defaultMinSize(minHeight = SearchBarHeight)
                .border(
                    width = 2.dp,
                    brush = QuarivioTheme.horizontalGradientBrush,
                    shape = RoundedCornerShape(28.dp)
                )
                .focusRequester(focusRequester),
            singleLine = true,
            placeholder = {
                Text(text = stringResource(id = R.string.search))
            },
            leadingIcon = {
                Icon(
                    imageVector = Icons.Default.ChevronLeft,
                    contentDescription = null,
                    modifier = Modifier.clickableWithoutRipple(onBackClicked),
                    tint = Color.White
                )
            },
            trailingIcon = {
                if (searchText.isNotEmpty()) {
                    // The clear icon appears only when there is text to clear.
                    Icon(
                        imageVector = Icons.Filled.Clear,
                        contentDescription = "clear text",
                        modifier = Modifier.clickable(onClick = { onSearchTextChanged("") })
                    )
                }
            },
            colors = TextFieldDefaults.outlinedTextFieldColors(
                backgroundColor = Color.Transparent,
                cursorColor = Color.White,
                focusedBorderColor = Color.Transparent,
                unfocusedBorderColor = Color.Transparent
            ),
            keyboardOptions = KeyboardOptions(autoCorrect = false, keyboardType = KeyboardType.Text)
        )
        // Keyed on Unit, so focus is requested once each time SearchBar enters composition.
        // AnimatedVisibility removes the bar after it exits, so every new search session starts
        // with the keyboard focused on the field. onDispose must be present even though it does
        // nothing here.
        DisposableEffect(Unit) {
            focusRequester.requestFocus()
            onDispose { }
        }
        // The spinner overlays the right edge of the bar, inside the 48 dp end inset of the field,
        // while state.busy is true.
        if (showProgress) {
            CircularProgressIndicator(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 4.dp)
            )
        }
    }
}

@Preview
@Composable
private fun SearchBarPreview() {
    QuariVioTheme {
        SearchBar(
            searchText = "",
            showProgress = false,
            modifier = Modifier,
            onSearchTextChanged = {},
            onBackClicked = {}
        )
    }
}

/**
 * Preview of the whole screen, with its content supplied by DiscoverComposables.discoverPreview.
 */
@Preview
@Composable
private fun DiscoverPreview() {
    QuariVioTheme {
        DiscoverComposables.discoverPreview()
    }
}
