/*
 * Builds the playlist screen with Jetpack Compose. Playlist collects the view model's UI state,
 * sheet and dialog flows and passes them to PlaylistContent and Dialogs, with the view model
 * acting as both the actions receiver and the dialog delegate. PlaylistContent stacks five layers
 * in one Box: a blurred cover backdrop, a gradient, the track list, a navigation bar and a
 * pull-to-refresh indicator, and it ties refreshing to state.busy and reload. The header
 * composables read only PlaylistInfo and two flags and report taps through callbacks, so while the
 * playlist is null they show empty text. recommendedTracks adds a titled section of tracks to any
 * LazyListScope, keyed so that repeated tracks stay distinct.
 */
package com.quarivio.presentation.features.playlist

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalDensity
import com.quarivio.presentation.common.ActionSheetController
import com.quarivio.presentation.common.LocalActionSheetController
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.ActionButton
import com.quarivio.presentation.common.AudioListItem
import com.quarivio.presentation.common.BlurTransformation
import com.quarivio.presentation.common.PlayShuffledButton
import com.quarivio.presentation.common.asHumanCounter
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.common.ItemRow
import com.quarivio.presentation.features.common.AudioSheet
import com.quarivio.presentation.features.common.dialogs.Dialogs
import com.quarivio.presentation.features.common.sheets.ActionsSheet
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.dark25
import com.quarivio.presentation.theme.dark3
import com.quarivio.domain.model.Playlist

/**
 * Renders nothing; the LazyItemScope receiver lets it fill an item slot of a lazy list.
 */
internal val emptyListItem: @Composable LazyItemScope.() -> Unit = {
}

internal val secondEmptyListItem: @Composable LazyItemScope.() -> Unit = {
}

/**
 * Renders nothing; the RowScope receiver lets it fill a Row content slot.
 */
internal val emptyRowContent: @Composable RowScope.() -> Unit = {
}

/**
 * Renders nothing; usable wherever a plain no-argument composable slot is required.
 */
internal val emptyContent: @Composable () -> Unit = {
}

internal val secondEmptyContent: @Composable () -> Unit = {
}

/**
 * Passed as the content of the CompositionLocalProvider in actionSheetControllerProvider, so it
 * must stay a no-argument composable and sees the remembered ActionSheetController.
 */
internal val actionSheetScopedContent: @Composable () -> Unit = {
}

/**
 * Remembers an [ActionSheetController] bound to the composition's coroutine scope and the
 * current density, and provides it to [actionSheetScopedContent].
 */
internal val actionSheetControllerProvider: @Composable () -> Unit = {
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val controller = remember { ActionSheetController(coroutineScope, density) }
    CompositionLocalProvider(LocalActionSheetController provides controller, content = actionSheetScopedContent)
}

/**
 * Renders the playlist screen by delegating straight to Playlist with the same view model.
 */
@Composable
fun PlaylistScreen(viewModel: PlaylistViewModel, id: Playlist.Id) = Playlist(viewModel)

/**
 * Collects the view model's three flows as Compose state, so every emission recomposes the readers
 * of that value.
 */
@Composable
fun Playlist(viewModel: PlaylistViewModel) {
    val state by viewModel.uiState.collectAsState()

    // This is kept as a State object rather than a delegated value, so sheet.value is first read
    // inside PlaylistContent, and a sheet change invalidates that scope instead of this one.
    val playlistTracksSheet = viewModel.sheet.collectAsState()
    val playlistTracksDialog by viewModel.dialog.collectAsState()

    PlaylistContent(
        state = state,
        sheet = playlistTracksSheet,
        actions = viewModel
    )
    // Dialogs gets the view model twice, once as the delegate and once as the actions, so dialog
    // results go straight back to it.
    Dialogs(
        dialog = playlistTracksDialog,
        delegate = viewModel,
        actions = viewModel
    )
}

/**
 * Lays out the full screen; within the inner Box, later children draw over earlier ones, so the
 * indicator sits on top, then the navigation bar, then the list, then the backdrop.
 */
@Composable
@OptIn(ExperimentalMaterialApi::class)
private fun PlaylistContent(
    state: PlaylistState,
    sheet: State<AudioSheet?>,
    actions: PlaylistActions
) {
    // This is null until the playlist has loaded, and every reader below copes with null.
    val playlist = state.playlist

    ActionsSheet(
        sheet = sheet.value,
        delegate = actions
    )

    Surface(
        color = dark,
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Remembering the lambda keyed on actions gives rememberPullRefreshState the same callback
        // instance across recompositions, as long as the actions object does not change.
        val onRefresh = remember(actions) { { actions.reload() } }
        // The refreshing flag comes from state.busy, so the indicator shows whenever the state is
        // busy, even when no pull started the load.
        val pullRefreshState = rememberPullRefreshState(state.busy, onRefresh)

        // The bottom padding of bottomBarHeight keeps the list and the indicator above the app's
        // bottom bar.
        Box(
            modifier = Modifier
                .padding(bottom = bottomBarHeight)
                .pullRefresh(pullRefreshState),
            contentAlignment = Alignment.TopStart
        ) {

            val context = LocalContext.current
            // The request is rebuilt on each recomposition; with a null playlist its data is null,
            // and the 25 passed to BlurTransformation sets the blur strength.
            val imageRequest = ImageRequest.Builder(context)
                .data(playlist?.imageUrl)
                .transformations(BlurTransformation(25))
                .build()
            // The backdrop is 420dp tall at 30% alpha; FillBounds stretches the image to that box
            // without keeping its aspect ratio.
            AsyncImage(
                model = imageRequest,
                contentDescription = "Background image",
                contentScale = ContentScale.FillBounds,
                alpha = 0.3F,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(420.dp)
            )

            // The gradient covers exactly the same 420dp band as the backdrop, so it shades the
            // image under the header.
            Box(
                Modifier
                    .background(
                        brush = QuarivioTheme.verticalShadowGradientBrush
                    )
                    .fillMaxWidth()
                    .height(420.dp)
            )

            // The list content comes from PlaylistLazyColumnContent, built from the current
            // playlist, state and actions on each recomposition.
            LazyColumn(content = PlaylistLazyColumnContent(playlist, state, actions))
            // The navigation bar is drawn after the list, so its buttons stay on top while the
            // list scrolls beneath them.
            NavigationBar(actions::popBackStack, actions::showPlaylistActions)

            PullRefreshIndicator(
                state.busy,
                pullRefreshState,
                Modifier.align(Alignment.TopCenter)
            )

        }

    }
}

/**
 * Emits a bold "recommended" title item, then one row per track; every row is shown as not
 * playing.
 */
internal fun LazyListScope.recommendedTracks(
    tracks: List<AudioInfo>,
    onClick: (AudioInfo) -> Unit,
    onAudioActionsClick: (Audio) -> Unit
) {

    item {
        Text(
            text = stringResource(R.string.recommended),
            fontWeight = FontWeight.Bold,
            modifier = Modifier.padding(16.dp)
        )
    }

    // LazyColumn needs unique keys, and equal tracks share a hashCode, so each key adds a count of
    // earlier tracks with the same hash. For hashes [7, 9, 7] the keys are "7#0", "9#0" and "7#1".
    val seen = HashMap<Int, Int>()
    // Keys depend on list order, so moving one of two equal tracks changes which key each of them
    // gets.
    val keys = tracks.map {
        val h = it.hashCode()
        val n = seen.getOrDefault(h, 0)
        seen[h] = n + 1
        "$h#$n"
    }
    // The key lambda looks its key up by index, so the keys list must line up one-to-one with
    // tracks, which the map above guarantees.
    itemsIndexed(
        items = tracks,
        key = { index, _ -> keys[index] }
    ) { _, item: AudioInfo ->
        ItemRow { AudioListItem(
            info = item,
            isPlaying = false,
            onItemClick = onClick,
            onMoreClick = onAudioActionsClick
        ) }
    }
}

/**
 * The playlist's header as the first item of its list.
 */
@Composable
internal fun PlaylistHeaderItem(actions: PlaylistActions, playlist: PlaylistInfo?, state: PlaylistState) =
    PlaylistHeader(
        playlistInfo = playlist,
        downloadsAvailable = state.downloadsAvailable,
        sortReverse = state.sortReverse,
        onToggleFollow = actions::toggleFollow,
        onShareClick = actions::sharePlaylist,
        onPlayClick = actions::play,
        onSortClick = actions::reverseSorting,
        onDownloadClick = actions::onClickDownloadPlaylist
    )

/**
 * Stacks, from top to bottom: the cover, the title, a short divider, the description, follow and
 * share buttons, an "audios" separator, and the play, download and sort controls. A null
 * playlistInfo gives empty texts and an unfilled cover.
 */
@Composable
private fun PlaylistHeader(
    playlistInfo: PlaylistInfo?,
    downloadsAvailable: Boolean,
    sortReverse: Boolean,
    modifier: Modifier = Modifier,
    onToggleFollow: () -> Unit,
    onShareClick: () -> Unit,
    onPlayClick: (shuffle: Boolean) -> Unit,
    onSortClick: () -> Unit,
    onDownloadClick: (PlaylistInfo) -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = modifier.fillMaxWidth(),
    ) {

        // The modifier order is size, then clip, then background, so the dark25 fill appears as a
        // rounded 120dp tile wherever no image is drawn.
        AsyncImage(
            model = playlistInfo?.imageUrl,
            contentScale = ContentScale.Crop,
            contentDescription = null,
            modifier = Modifier
                .padding(top = 16.dp)
                .statusBarsPadding()
                .size(120.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(dark25)
        )

        // The empty-string fallback lets the header lay out before the playlist loads.
        Text(
            playlistInfo?.playlist?.displayTitle ?: "",
            modifier = Modifier.padding(start = 48.dp, end = 48.dp, top = 16.dp),
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        Divider(
            modifier = Modifier
                .width(100.dp)
                .padding(top = 16.dp)
        )

        Text(
            playlistInfo?.playlist?.description ?: "",
            modifier = Modifier.padding(start = 48.dp, end = 48.dp, top = 16.dp),
            fontSize = 12.sp,
            textAlign = TextAlign.Center
        )


        TopButtons(
            playlistInfo = playlistInfo,
            onToggleFollow = onToggleFollow,
            onShareClick = onShareClick
        )

        // The two dividers each take weight 1f, so they split the width left over after the label
        // equally and keep the label centred.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp
                )
        ) {

            Divider(
                modifier = Modifier.weight(1f)
            )

            Text(
                stringResource(id = R.string.audios),
                modifier = Modifier.padding(start = 16.dp, end = 16.dp),
                color = dark3,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 2.sp,
            )

            Divider(
                modifier = Modifier.weight(1f)
            )

        }

        // Download is only triggered once playlist info is loaded
        val onDownload: () -> Unit = remember(playlistInfo, onDownloadClick) {
            { playlistInfo?.let(onDownloadClick) }
        }

        // The arguments are positional, so they must follow BottomButtons' parameter order: the
        // two flags first, then the play, sort and download callbacks.
        BottomButtons(
            downloadsAvailable,
            sortReverse,
            onPlayClick,
            onSortClick,
            onDownload
        )
    }
}

/**
 * The play button sits on the left and a weighted spacer pushes the download and sort icons to the
 * right edge. Each icon reflects its flag: ic_offline_on when downloads are available, and
 * ic_sort_up when sortReverse is true.
 */
@Composable
private fun BottomButtons(
    downloadsAvailable: Boolean,
    sortReverse: Boolean,
    onPlayClick: (shuffle: Boolean) -> Unit,
    onSortClick: () -> Unit,
    onDownloadClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        PlayShuffledButton(onPlayClick)

        Spacer(Modifier.weight(1f))

        IconButton(
            onClick = onDownloadClick
        ) {
            Icon(
                painter = painterResource(
                    if (downloadsAvailable) R.drawable.ic_offline_on
                    else R.drawable.ic_offline_white
                ),
                contentDescription = null
            )
        }

        // clickableWithoutRipple comes before padding in the chain, so the padded area also counts
        // as touch area for sorting.
        Image(
            painter = painterResource(
                if (sortReverse) R.drawable.ic_sort_up
                else R.drawable.ic_sort_down
            ),
            contentDescription = null,
            modifier = Modifier
                .clickableWithoutRipple(onSortClick)
                .align(Alignment.CenterVertically)
                .padding(start = 16.dp, end = 8.dp)
        )
    }
}

/**
 * Shows the follow and share buttons on the left and the subscriber count on the right, with a
 * weighted spacer between them.
 */
@Composable
private fun TopButtons(
    playlistInfo: PlaylistInfo?,
    onToggleFollow: () -> Unit,
    onShareClick: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        ActionButton(
            onClick = onToggleFollow,
            minSize = 50.dp,
            modifier = Modifier.widthIn(min = 100.dp),
            content = {
                val isFollowed = playlistInfo?.playlist?.followedByMe == true
                Image(
                    painter = painterResource(
                        if (isFollowed) R.drawable.ic_like_on_white
                        else R.drawable.ic_like_off_white
                    ),
                    contentDescription = "Follow icon"
                )

                Text(
                    text = stringResource(
                        if (isFollowed) R.string.saved
                        else R.string.save
                    ),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(start = 8.dp)
                )
            }
        )

        ActionButton(
            onClick = onShareClick,
            minSize = 50.dp,
            modifier = Modifier
                .padding(start = 12.dp)
                .width(50.dp),
            content = {
                Icon(
                    painter = painterResource(R.drawable.ic_action_share),
                    contentDescription = "Share icon"
                )
            }
        )

        Spacer(Modifier.weight(1f))

        Image(
            painter = painterResource(R.drawable.ic_action_about_author),
            contentDescription = null
        )
        // With no playlist or count the text is empty, but the icon before it still shows.
        Text(
            text = playlistInfo?.playlist?.subscribedCount?.asHumanCounter() ?: "",
            fontSize = 12.sp,
            fontWeight = FontWeight.SemiBold,
            modifier = Modifier.padding(start = 8.dp, end = 8.dp)
        )

    }
}

/**
 * Lays out back and menu buttons at opposite ends, below the status bar inset; both images are
 * half transparent so they stay subtle over the backdrop.
 */
@Composable
private fun NavigationBar(
    onBack: () -> Unit,
    onPlaylistActions: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        modifier = modifier
            .fillMaxWidth()
            .statusBarsPadding()
    ) {
        IconButton(
            onClick = onBack
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back_button),
                contentDescription = "Back icon",
                alpha = 0.5F
            )
        }

        Spacer(Modifier.weight(1f))

        IconButton(
            onClick = onPlaylistActions
        ) {
            Image(
                painter = painterResource(R.drawable.ic_more),
                contentDescription = "menu icon",
                alpha = 0.5F
            )
        }

    }
}

/**
 * Previews the header alone with null playlist info, which shows the empty-state layout.
 */
@Preview
@Composable
fun PlaylistContentPreview() {
    QuariVioTheme {
        PlaylistHeader(
            playlistInfo = null,
            downloadsAvailable = false,
            sortReverse = false,
            onToggleFollow = {},
            onShareClick = {},
            onPlayClick = {},
            onSortClick = {},
            onDownloadClick = {}
        )
    }
}
