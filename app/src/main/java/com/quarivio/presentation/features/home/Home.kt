/*
 * Renders the home screen by turning one HomeState snapshot into a pull-to-refresh LazyColumn of
 * content sections, and sends every tap, refresh and share back through HomeActions. Home collects
 * the view model's uiState and passes the same view model in as the actions, so state flows down
 * and events flow back to one object. Inside HomeContent, the list's scroll state drives a profile
 * button that fades out once the first item scrolls away. FeaturedVideo plays a teaser through a
 * remembered ExoPlayer and shows a spinner until the player first reports ready. The remaining
 * composables are thin wrappers that give the shared audio, playlist and video sections their
 * titles, styles and ContentSource tags.
 */
package com.quarivio.presentation.features.home

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Quote
import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.QuarivioOutlinedButton
import com.quarivio.presentation.common.ProfileButton
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.features.common.AudiosSection
import com.quarivio.presentation.features.common.PlaylistsSection
import com.quarivio.presentation.features.common.VideoItemStyle
import com.quarivio.presentation.features.common.VideosSection
import com.quarivio.presentation.features.mediaplayers.PlayerListener
import com.quarivio.presentation.features.mediaplayers.VideoPlayer
import com.quarivio.presentation.features.mediaplayers.rememberExoPlayer
import com.quarivio.presentation.features.quotes.QuoteButton
import com.quarivio.presentation.features.quotes.QuoteTheme
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import io.github.aakira.napier.Napier
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Fixed height of the featured-video box at the top of the list; the teaser player, gradient
 * overlay and spinner are all laid out inside it.
 */
private val dailyVideoHeight = 584.dp

/**
 * Entry point that only delegates, so callers depend on the screen name while Home keeps the
 * wiring.
 */
@Composable
fun HomeScreen(viewModel: HomeViewModel) = Home(viewModel)

@Composable
fun Home(viewModel: HomeViewModel) {
    // collectAsState recomposes Home on each new uiState emission, and the whole HomeContent tree
    // reads from that one snapshot.
    val state by viewModel.uiState.collectAsState()
    // The view model is accepted as HomeActions, so it implements that interface and receives
    // every callback below.
    HomeContent(
        state = state,
        actions = viewModel,
    )
}

@Composable
internal fun HomeContent(
    state: HomeState,
    actions: HomeActions,
) {
    // The busy flag drives both the refreshing state passed here and the indicator below. A pull
    // therefore keeps the spinner up until the view model clears busy.
    val loading = state.busy
    // A completed pull gesture calls actions.reload. Refresh is considered finished only when
    // state.busy turns false again, not when reload returns.
    val pullRefreshState = rememberPullRefreshState(refreshing = loading, onRefresh = actions::reload)
    Box(
        modifier =
            Modifier
                .pullRefresh(pullRefreshState)
                .fillMaxSize(),
    ) {
        // Hoisted outside the LazyColumn so the LaunchedEffect below can watch the same scroll
        // position the list uses.
        val listState = rememberLazyListState()
        // Starts true so the button shows on first composition, before the effect has collected
        // anything.
        var profileButtonVisible by remember { mutableStateOf(true) }
        // Keyed on listState, so the collector starts once and is restarted only if a different
        // list state is ever supplied.
        LaunchedEffect(listState) {
            // snapshotFlow emits only when the boolean actually changes. Scrolling within item 0
            // or between later items therefore does not reassign the visibility flag.
            snapshotFlow { listState.firstVisibleItemIndex == 0 }
                .collect {
                    profileButtonVisible = it
                }
        }
        // The bottom padding keeps the last section from being drawn under the bottom bar.
        LazyColumn(
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(bottom = bottomBarHeight),
            state = listState,
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // Until the state reports ready, the list has no items, though the box still shows the
            // refresh indicator and the profile button.
            if (state.isReady) {
                // The teaser URL is checked here, but weeklyVideo is read again inside the item
                // lambda, which runs later. orEmpty only satisfies the String parameters.
                if (state.weeklyVideo?.teaserUrl != null) {
                    item {
                        FeaturedVideo(
                            title = state.weeklyVideo?.title.orEmpty(),
                            teaserUrl = state.weeklyVideo?.teaserUrl.orEmpty(),
                            onPlay = actions::playWeeklyVideo,
                        )
                    }
                }

                if (state.videos.isNotEmpty()) {
                    item {
                        NewVideosSection(
                            videos = state.videos,
                            onClick = actions::clickOnNewVideo,
                        )
                    }
                }

                if (state.featuredVideos.isNotEmpty()) {
                    item {
                        FeaturedVideosSection(
                            videos = state.featuredVideos,
                            onClick = actions::clickOnFeaturedVideo,
                        )
                    }
                }

                // This button appears when there are new videos. It does not depend on
                // featuredVideos, so it can show with the featured row hidden.
                if (state.videos.isNotEmpty()) {
                    item {
                        DiscoverAllVideosSection(actions::discoverAllVideos)
                    }
                }

                // dailyQuote is null-checked again inside the item with let, because the item
                // content runs later and the property is not smart-cast across that lambda.
                if (state.dailyQuote != null) {
                    item {
                        state.dailyQuote?.let { quote ->
                            QuoteSection(
                                quote = quote.quote,
                                theme = quote.theme,
                                onClick = actions::onQuoteClick,
                                onToggleLike = actions::onToggleQuoteLike,
                                onClickShare = actions::shareQuote,
                            )
                        }
                    }
                }

                // The audio header is added whenever the state is ready, even if every audio and
                // playlist list after it is empty.
                item(content = HomeComposables.audioSectionHeaderItem)

                if (state.recommendedPlaylists.isNotEmpty()) {
                    item {
                        RecommendedPlaylistsSection(
                            playlists = state.recommendedPlaylists,
                            onRequestInfo = { actions.requestInfo(it) },
                            onOpenPlaylist = actions::openPlaylist,
                        )
                    }
                }

                // Each audio section below passes its own list to clickOnAudio, along with the
                // tapped index and a ContentSource naming the section.
                if (state.recommendedAudios.isNotEmpty()) {
                    item {
                        RecommendedAudiosSection(
                            tracks = state.recommendedAudios,
                            onClickAudio = actions::clickOnAudio,
                        )
                    }
                }

                if (state.trending.isNotEmpty()) {
                    item {
                        TrendingPlaylistsSection(
                            playlists = state.trending,
                            onRequestInfo = { actions.requestInfo(it) },
                            onOpenPlaylist = actions::openPlaylist,
                        )
                    }
                }

                if (state.latestTracks.isNotEmpty()) {
                    item {
                        RecentTracksSection(
                            tracks = state.latestTracks,
                            onClickAudio = actions::clickOnAudio,
                        )
                    }
                }

                if (state.popular.isNotEmpty()) {
                    item {
                        PopularTracksSection(
                            tracks = state.popular,
                            onClickAudio = actions::clickOnAudio,
                        )
                    }
                }

                if (state.playedAudios.isNotEmpty()) {
                    item {
                        PlayedTracksSection(
                            tracks = state.playedAudios,
                            onClickAudio = actions::clickOnAudio,
                        )
                    }
                }

                if (state.partiallyPlayedAudios.isNotEmpty()) {
                    item {
                        ContinueListeningSection(
                            tracks = state.partiallyPlayedAudios,
                            onClickAudio = actions::clickOnAudio,
                        )
                    }
                }

                // Unlike the other sections, this one is gated by a flag in the state rather than
                // by a list being non-empty.
                if (state.commuteVisible) {
                    item {
                        CommuteSection(actions::commute)
                    }
                }
            }
        }

        // Both fades take 500 ms. The systemBarsPadding keeps the button clear of the status bar
        // while it is aligned to the top-right corner.
        AnimatedVisibility(
            visible = profileButtonVisible,
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .systemBarsPadding(),
            enter = fadeIn(tween(500)),
            exit = fadeOut(tween(500)),
        ) {
            ProfileButton(
                onClick = actions::showProfile,
            )
        }

        // Declared last in the Box, so it is drawn above both the list and the profile button.
        PullRefreshIndicator(
            refreshing = state.busy,
            state = pullRefreshState,
            modifier =
                Modifier
                    .align(Alignment.TopCenter),
        )
    }
}

/**
 * Written as a BoxScope extension so it can center itself inside the quote card's Box. The 32 dp
 * side padding keeps long text off the background edges.
 */
@Composable
private fun BoxScope.Quote(quote: Quote) {
    Column(
        modifier =
            Modifier
                .align(Alignment.Center)
                .padding(start = 32.dp, end = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = quote.text,
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
        )
        // When hideAuthor is set, only the quote text is shown and the author line with its 24 dp
        // gap is omitted.
        if (!quote.hideAuthor) {
            Text(
                text = quote.authorName,
                modifier =
                    Modifier
                        .padding(top = 24.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Draws the daily quote card: a section header, then a fixed-height box stacking the background
 * image, the quote text, like/share buttons and a Play button. Children are drawn in declaration
 * order, so the buttons sit above the image and text. The whole box and the Play button both call
 * onClick, so tapping anywhere on the card does what Play does.
 */
@Composable
internal fun QuoteSection(
    quote: Quote,
    theme: QuoteTheme,
    onClick: () -> Unit,
    onToggleLike: () -> Unit,
    onClickShare: () -> Unit,
) {
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .background(dark),
        horizontalAlignment = Alignment.Start,
    ) {
        DailyQuoteSection()

        // The height is applied before the padding, so the box stays 316 dp tall and its content
        // area is 280 dp below the 36 dp top gap.
        Box(
            modifier =
                Modifier
                    .height(316.dp)
                    .padding(top = 36.dp)
                    .clickableWithoutRipple(onClick),
            contentAlignment = Alignment.TopStart,
        ) {
            // FillWidth scales the image to the card width and may crop it vertically to the 280
            // dp content area.
            AsyncImage(
                model = theme.backgroundImageUrl,
                contentDescription = "Background",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth,
            )

            Quote(quote)

            Row(
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .padding(top = 12.dp, end = 20.dp),
                horizontalArrangement = Arrangement.spacedBy(20.dp),
                verticalAlignment = Alignment.Top,
            ) {
                QuoteButton(
                    modifier = Modifier.size(50.dp),
                    onClick = onToggleLike,
                ) {
                    // The icon follows quote.isLiked from the current state. Tapping only calls
                    // onToggleLike, and the icon changes once the state delivers the new value.
                    Image(
                        painterResource(if (quote.isLiked) R.drawable.ic_action_liked else R.drawable.ic_action_like),
                        contentDescription = null,
                    )
                }

                QuoteButton(
                    modifier = Modifier.size(50.dp),
                    onClick = onClickShare,
                ) {
                    Icon(Icons.Default.Share, contentDescription = "Share Quote")
                }
            }

            // Arguments are positional here: click handler, modifier, then a 34 dp value passed to
            // QuarivioOutlinedButton.
            QuarivioOutlinedButton(
                onClick,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 32.dp),
                34.dp,
            ) {
                Text(text = "Play")
            }
        }
    }
}

/**
 * Previews the quote card with sample content supplied by HomeComposables.
 */
@Composable
@Preview
private fun QuoteSectionPreview() {
    QuariVioTheme {
        HomeComposables.quoteSectionPreview()
    }
}

/**
 * The only audio section that sets showProgress, so partially played tracks are listed with their
 * progress. Taps are tagged ContinueListening.
 */
@Composable
internal fun ContinueListeningSection(
    tracks: ImmutableList<Audio>,
    onClickAudio: (ImmutableList<Audio>, Int, ContentSource) -> Unit,
) {
    AudiosSection(
        title = stringResource(R.string.continue_listening),
        tracks = tracks,
        showProgress = true,
        onClick = { onClickAudio(tracks, it, ContentSource.ContinueListening) },
    )
}

/**
 * Recently played tracks; the full list and the tapped index are forwarded with the RecentlyPlayed
 * source.
 */
@Composable
internal fun PlayedTracksSection(
    tracks: ImmutableList<Audio>,
    onClickAudio: (ImmutableList<Audio>, Int, ContentSource) -> Unit,
) {
    AudiosSection(
        title = stringResource(R.string.recently_played),
        tracks = tracks,
        onClick = { onClickAudio(tracks, it, ContentSource.RecentlyPlayed) },
    )
}

/**
 * Popular tracks, tagged Popular so the handler can tell this list apart from the other audio
 * rows.
 */
@Composable
internal fun PopularTracksSection(
    tracks: ImmutableList<Audio>,
    onClickAudio: (ImmutableList<Audio>, Int, ContentSource) -> Unit,
) {
    AudiosSection(
        title = stringResource(R.string.most_popular),
        tracks = tracks,
        onClick = { onClickAudio(tracks, it, ContentSource.Popular) },
    )
}

/**
 * Latest tracks, tagged RecentTracks when a row is tapped.
 */
@Composable
internal fun RecentTracksSection(
    tracks: ImmutableList<Audio>,
    onClickAudio: (ImmutableList<Audio>, Int, ContentSource) -> Unit,
) {
    AudiosSection(
        title = stringResource(R.string.latest_tracks),
        tracks = tracks,
        onClick = { onClickAudio(tracks, it, ContentSource.RecentTracks) },
    )
}

/**
 * Trending playlists use an image title from HomeComposables instead of a string resource. The
 * info and open callbacks are passed through unchanged.
 */
@Composable
internal fun TrendingPlaylistsSection(
    playlists: ImmutableList<PlaylistInfo>,
    onRequestInfo: (PlaylistInfo) -> Unit,
    onOpenPlaylist: (Playlist) -> Unit,
) {
    PlaylistsSection(
        playlists = playlists,
        title = HomeComposables.trendingTitleImage,
        onRequestInfo = onRequestInfo,
        onClick = onOpenPlaylist,
    )
}

/**
 * Recommended tracks, tagged RecommendedAudios when a row is tapped.
 */
@Composable
internal fun RecommendedAudiosSection(
    tracks: ImmutableList<Audio>,
    onClickAudio: (ImmutableList<Audio>, Int, ContentSource) -> Unit,
) {
    AudiosSection(
        title = stringResource(R.string.recommended_for_you),
        tracks = tracks,
        onClick = { onClickAudio(tracks, it, ContentSource.RecommendedAudios) },
    )
}

/**
 * Recommended playlists share PlaylistsSection with the trending row and differ only in their
 * string title.
 */
@Composable
internal fun RecommendedPlaylistsSection(
    playlists: ImmutableList<PlaylistInfo>,
    onRequestInfo: (PlaylistInfo) -> Unit,
    onOpenPlaylist: (Playlist) -> Unit,
) {
    PlaylistsSection(
        playlists = playlists,
        title = stringResource(R.string.recommended_playlists),
        onRequestInfo = onRequestInfo,
        onClick = onOpenPlaylist,
    )
}

/**
 * Small, widely spaced caption whose letters are painted with the theme's horizontal gradient
 * brush instead of a solid color.
 */
@Composable
private fun GradientLabel(
    text: String,
    modifier: Modifier,
) {
    Text(
        text = text,
        style =
            TextStyle(
                brush = QuarivioTheme.newHorizontalGradientBrush,
                fontWeight = FontWeight.SemiBold,
                fontSize = 10.sp,
                letterSpacing = 2.sp,
            ),
        modifier = modifier,
    )
}

/**
 * Full-width banner: the drawable fills the width at its own aspect ratio, and the gradient label
 * is drawn over it, vertically centered 20 dp from the start edge.
 */
@Composable
private fun SectionHeader(
    @DrawableRes bgImage: Int,
    @StringRes title: Int,
) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart,
    ) {
        Image(
            painterResource(bgImage),
            contentDescription = "Bg image section",
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.FillWidth,
        )
        GradientLabel(
            stringResource(title),
            Modifier
                .padding(start = 20.dp)
                .align(Alignment.CenterStart),
        )
    }
}

/**
 * Banner placed above the audio sections in the home list.
 */
@Composable
internal fun AudioSectionHeader() {
    SectionHeader(
        bgImage = R.drawable.audio_section_bg,
        title = R.string.audios,
    )
}

/**
 * Banner at the top of the quote card.
 */
@Composable
private fun DailyQuoteSection() {
    SectionHeader(
        bgImage = R.drawable.quote_section_bg,
        title = R.string.todays_quote,
    )
}

@Composable
@Preview
private fun AudioSectionHeaderPreview() {
    QuariVioTheme {
        AudioSectionHeader()
    }
}

/**
 * Full-width teaser block: an auto-created player for teaserUrl fills the top, and a bottom
 * gradient carries the title and a Watch Now button. Taps anywhere and on the button both call
 * onPlay. The spinner stays until the player reports STATE_READY.
 */
@Composable
internal fun FeaturedVideo(
    title: String,
    teaserUrl: String,
    onPlay: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(dailyVideoHeight)
                .clickableWithoutRipple(onPlay),
        contentAlignment = Alignment.TopStart,
    ) {
        // Remembered per composition of this block. It is set only once, on the first ready state,
        // and is never set back to false here.
        var videoPrepared by remember { mutableStateOf(false) }

        val exoPlayer =
            rememberExoPlayer(
                url = teaserUrl,
                listener =
                    object : PlayerListener {
                        // Playback errors are only logged; they do not change videoPrepared, so
                        // the spinner stays up if the teaser never becomes ready.
                        override fun onPlayerError(error: PlaybackException) {
                            Napier.e("Error: $error", tag = "FeaturedVideo")
                        }

                        // Any other state such as buffering or ended is ignored; only STATE_READY
                        // flips the flag.
                        override fun onPlaybackStateChanged(playbackState: Int) {
                            if (playbackState == Player.STATE_READY) {
                                videoPrepared = true
                            }
                        }
                    },
                setup = ConfigurePlayer,
            )

        VideoPlayer(
            exoPlayer,
            true,
            Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter),
        )

        // The 300 dp shadow gradient is anchored to the bottom. Inside it the title sits 140 dp
        // above the bottom and the button 64 dp above it, so the title stays above the button.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(300.dp)
                    .background(QuarivioTheme.verticalShadowGradientBrush)
                    .align(Alignment.BottomCenter),
            contentAlignment = Alignment.TopStart,
        ) {
            // widthIn caps long titles at 300 dp so they wrap into centered lines instead of
            // spanning the full width.
            Text(
                text = title,
                modifier =
                    Modifier
                        .padding(start = 32.dp, end = 32.dp, bottom = 140.dp)
                        .widthIn(max = 300.dp)
                        .align(Alignment.BottomCenter),
                color = Color.White,
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )

            QuarivioOutlinedButton(
                onClick = onPlay,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 64.dp),
                content = HomeComposables.watchNowLabel,
            )
        }

        // Drawn last in the box, so the spinner appears above the video and the overlay until the
        // first ready state.
        if (!videoPrepared) {
            CircularProgressIndicator(
                modifier =
                    Modifier
                        .align(Alignment.Center),
            )
        }
    }
}

/**
 * A fixed 400 dp block with an oversized background image and centered headline, caption and
 * button drawn on top. BoxWithConstraints provides the measured width used to scale the image.
 */
@Composable
internal fun CommuteSection(onCommute: () -> Unit) {
    BoxWithConstraints(
        modifier =
            Modifier
                .fillMaxWidth()
                .height(400.dp),
    ) {
        // maxWidth is in pixels, matching the painter's intrinsic size, so the ratio below needs
        // no density conversion.
        val width = constraints.maxWidth

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            // For example, with a 1080 px width and a 720 px wide drawable, the scale is 2160 /
            // 720 = 3.0. The result is then cropped by the 400 dp box.
            val painter = painterResource(R.drawable.commute)

            // Scale the image so that it spans twice the available width
            Image(
                painter = painter,
                contentDescription = null,
                contentScale = FixedScale(width * 2 / painter.intrinsicSize.width),
                alignment = BiasAlignment(0f, -0.55f),
            )
        }

        // The second Column is drawn after the image column in the same box, so the text and
        // button overlay the picture.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
        ) {
            // softWrap is off so the headline stays on one line at 38 sp, even if it overflows
            // narrow screens.
            Text(
                text = stringResource(R.string.commuting_q),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp),
                fontWeight = FontWeight.Bold,
                fontSize = 38.sp,
                textAlign = TextAlign.Center,
                softWrap = false,
            )

            Text(
                text = stringResource(R.string.commuting_we_are_here),
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(top = 8.dp, bottom = 16.dp),
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 6.sp,
                textAlign = TextAlign.Center,
            )

            QuarivioOutlinedButton(
                onClick = onCommute,
                modifier =
                    Modifier
                        .align(Alignment.CenterHorizontally),
                content = HomeComposables.letsGoLabel,
            )
        }
    }
}

/**
 * Uses the Small item style, and onClick receives the tapped video's index within videos.
 */
@Composable
internal fun NewVideosSection(
    videos: ImmutableList<Video>,
    onClick: (Int) -> Unit,
) {
    VideosSection(
        videos = videos,
        title = HomeComposables.newVideosTitleImage,
        style = VideoItemStyle.Small,
        onClick = onClick,
    )
}

/**
 * Same as NewVideosSection but with the Large item style and its own title image.
 */
@Composable
internal fun FeaturedVideosSection(
    videos: ImmutableList<Video>,
    onClick: (Int) -> Unit,
) {
    VideosSection(
        videos = videos,
        title = HomeComposables.featuredVideosTitleImage,
        style = VideoItemStyle.Large,
        onClick = onClick,
    )
}

/**
 * Fixed 350 × 56 dp outlined button centered in a full-width box, with 32 dp of space above it.
 */
@Composable
internal fun DiscoverAllVideosSection(onClick: () -> Unit) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(top = 32.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        OutlinedButton(
            onClick = onClick,
            modifier =
                Modifier
                    .size(width = 350.dp, height = 56.dp)
                    .align(Alignment.Center),
            shape = RoundedCornerShape(14.dp),
            colors =
                ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color(0x0AFFFFFF),
                ),
            content = HomeComposables.discoverAllVideosLabel,
        )
    }
}

/**
 * Preview with a no-op click handler.
 */
@Preview
@Composable
private fun DiscoverAllVideosSectionPreview() {
    QuariVioTheme {
        DiscoverAllVideosSection({})
    }
}

/**
 * Previews the commute block with a no-op action.
 */
@Composable
@Preview
private fun CommutePreview() {
    QuariVioTheme {
        CommuteSection {}
    }
}

/**
 * Previews the full home screen using content built by HomeComposables.
 */
@Composable
@Preview
private fun DefaultHome() {
    QuariVioTheme {
        HomeComposables.homePreview()
    }
}
