/*
 * Two playlist screens, one for followed playlists and one for custom playlists, share a single
 * list renderer. Each screen collects state flows from the view model and passes the state, along
 * with the view model as the action handler, to a wrapper. The wrapper picks the list, the labels
 * and the removal callback. The shared renderer then draws a pull-to-refresh lazy list of
 * swipe-to-remove rows beneath an overlaid navigation bar. The busy flag drives the refresh
 * spinner, and the custom screen also shows view-model dialogs.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quarivio.R
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.common.DismissableRow
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.features.common.PlaylistRow
import com.quarivio.presentation.features.common.dialogs.Dialogs
import com.quarivio.presentation.features.common.sheets.ActionsSheet
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/** Screen for saved playlists */
@Composable
fun SavedPlaylists(viewModel: PlaylistsViewModel) {

    // collectAsState recomposes this screen on every new emission, and the by delegate reads the
    // latest value.
    val uiState by viewModel.uiState.collectAsState()
    val sheet by viewModel.sheet.collectAsState()

    // The same view model supplies both the list callbacks and the sheet callbacks.
    SavedPlaylistsContent(uiState, viewModel)
    // The saved screen collects no dialog flow, so only the sheet follows the view model here
    // besides the list.
    ActionsSheet(sheet, viewModel)
}

/**
 * Delegates to SavedPlaylists and adds no behavior of its own.
 */
@Composable
fun SavedPlaylistsScreen(viewModel: PlaylistsViewModel) = SavedPlaylists(viewModel)

/**
 * Feeds followedPlaylists with unfollow wording, so a swiped-away row calls unfollowPlaylist; this
 * wrapper is internal, while the custom one is private.
 */
@Composable
internal fun SavedPlaylistsContent(state: PlaylistsState, actions: PlaylistsActions) =
        PlaylistsContent(
                title = R.string.saved_playlists,
                busy = state.busy,
                playlists = state.followedPlaylists,
                deleteText = R.string.unfollow,
                alertTitle = R.string.unfollow_playlist,
                alertQuestion = R.string.unfollow_playlist_question,
                onReload = actions::reload,
                onDismissed = actions::unfollowPlaylist,
                onRequestInfo = actions::onRequestInfo,
                onClick = actions::open,
                onPlaylistActionsClick = actions::showPlaylistActions,
                onBack = actions::popBackStack,
        )

/**
 * Same shape as the saved wrapper, but it uses customPlaylists, delete wording and deletePlaylist
 * for swiped rows.
 */
@Composable
private fun MyPlaylistsContent(state: PlaylistsState, actions: PlaylistsActions) =
        PlaylistsContent(
                title = R.string.my_playlists,
                busy = state.busy,
                playlists = state.customPlaylists,
                deleteText = R.string.delete,
                alertTitle = R.string.delete_playlist,
                alertQuestion = R.string.delete_playlist_question,
                onReload = actions::reload,
                onDismissed = actions::deletePlaylist,
                onRequestInfo = actions::onRequestInfo,
                onClick = actions::open,
                onPlaylistActionsClick = actions::showPlaylistActions,
                onBack = actions::popBackStack,
        )

/** Screen for custom playlists */
@Composable
fun MyPlaylists(viewModel: PlaylistsViewModel) {

    val uiState by viewModel.uiState.collectAsState()
    val sheet by viewModel.sheet.collectAsState()
    // Only this screen collects the dialog flow, because only it renders Dialogs.
    val dialog by viewModel.dialog.collectAsState()

    MyPlaylistsContent(uiState, viewModel)
    ActionsSheet(sheet, viewModel)
    // The view model fills both handler parameters of Dialogs.
    Dialogs(dialog, viewModel, viewModel)
}

/**
 * Delegates to MyPlaylists and adds no behavior of its own.
 */
@Composable
fun MyPlaylistsScreen(viewModel: PlaylistsViewModel) = MyPlaylists(viewModel)

/**
 * Holds no playlist state itself; apart from scroll and pull state, every user action leaves
 * through the callbacks, so callers decide what reload, removal and navigation mean.
 */
@Composable
private fun PlaylistsContent(
        @StringRes title: Int,
        busy: Boolean,
        playlists: ImmutableList<PlaylistInfo>,
        @StringRes deleteText: Int,
        @StringRes alertTitle: Int,
        @StringRes alertQuestion: Int,
        onReload: () -> Unit,
        onDismissed: (Playlist) -> Unit,
        onRequestInfo: (PlaylistInfo) -> Unit,
        onClick: (Playlist) -> Unit,
        onPlaylistActionsClick: (PlaylistInfo) -> Unit,
        onBack: () -> Unit,
        ) {
    Surface(color = dark) {
        // The bottom padding of bottomBarHeight keeps the list and its last row out from under the
        // bottom bar.
        Box(
                modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = bottomBarHeight),
                contentAlignment = Alignment.TopStart
        ) {

            // Box draws its children in order, so the background, emitted first, sits under the
            // list and the navigation bar.
            HipBackground()

            // The scroll state is created at this level so the NavigationBar below can read the
            // same list's position.
            val listState = rememberLazyListState()
            // refreshing follows busy, so after a pull calls onReload the spinner stays until the
            // state reports busy as false.
            val refreshState = rememberPullRefreshState(refreshing = busy, onRefresh = onReload)

            // The pullRefresh modifier sits on a Box wrapping both the list and the indicator, so
            // pulls anywhere on the list feed refreshState.
            Box(modifier = Modifier.pullRefresh(refreshState), contentAlignment = Alignment.TopStart) {
                LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    // Leaves 80 dp at the top, where the NavigationBar is drawn over the list.
                    item { Spacer(modifier = Modifier.height(80.dp)) }
                    // Here it is the PlaylistInfo of the row; the callbacks below pass either it
                    // or its inner Playlist.
                    items(playlists) {
                        val deleteTitle = stringResource(deleteText)
                        val alertDialogTitle = stringResource(alertTitle)
                        // The question string takes the playlist's displayTitle as its format
                        // argument, so each row's confirmation names its own playlist.
                        val alertDialogMessage = stringResource(alertQuestion, it.playlist.displayTitle)
                        // A confirmed dismissal hands the inner Playlist, not the PlaylistInfo, to
                        // onDismissed.
                        DismissableRow(
                                buttonText = deleteTitle,
                                alertDialogTitle = alertDialogTitle,
                                alertDialogMessage = alertDialogMessage,
                                onDismissed = { onDismissed(it.playlist) },
                        ) {
                            // onRequestInfo and the actions click receive the whole PlaylistInfo,
                            // while a plain click receives only the Playlist.
                            PlaylistRow(
                                    info = it,
                                    onRequestInfo = onRequestInfo,
                                    onClick = { onClick(it.playlist) },
                                    onPlaylistActionsClick = { onPlaylistActionsClick(it) }
                            )
                        }
                    }
                    // Matching 80 dp bottom spacer, so the last row can scroll clear of the edge.
                    item { Spacer(modifier = Modifier.height(80.dp)) }
                }
                // Emitted after the list, so the spinner draws above the rows, centered at the
                // top.
                PullRefreshIndicator(
                        refreshing = busy,
                        state = refreshState,
                        modifier = Modifier.align(Alignment.TopCenter),
                )
            }

            // Emitted last in the outer Box, so the bar overlays the background and the list; it
            // gets listState to react to scrolling.
            NavigationBar(
                    title = stringResource(title),
                    lazyListState = listState,
                    modifier = Modifier.align(Alignment.TopStart),
                    onBack = onBack,
            )
        }
    }
}

@Preview
@Composable
private fun PlaylistsPreview() {
    // Renders two sample playlists with no tracks, busy set to false and no-op callbacks, so the
    // preview shows rows without a spinner.
    QuariVioTheme { PlaylistsContent(
            title = R.string.my_playlists,
            busy = false,
            playlists = listOf(
              PlaylistInfo(
                    playlist = Playlist.forPreview(1),
                    imageUrl = "https://example.com/image1.jpg",
                    tracks = null
            ),
            PlaylistInfo(
                    playlist = Playlist.forPreview(3),
                    imageUrl = "https://example.com/image3.jpg",
                    tracks = null
            )).toImmutableList(),
            deleteText = R.string.delete,
            alertTitle = R.string.delete_playlist,
            alertQuestion = R.string.delete_playlist_question,
            onReload = {},
            onDismissed = {},
            onRequestInfo = {},
            onClick = {},
            onPlaylistActionsClick = {},
            onBack = {},
    ) }
}
