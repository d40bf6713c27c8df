/*
 * Draws a track list screen: a header with a shuffle-play button and an optional download toggle,
 * one row per track and a trailing gap item, all under an overlaid navigation bar. TracksContent
 * owns the list's scroll state and shares it with TrackRows and with a scroll watcher that
 * switches on the navigation bar's shadow background once the list leaves its very top.
 * Pull-to-refresh is attached only when an onRefresh callback is passed, and busy drives its
 * spinner. Row clicks hand the row's Audio, not the AudioInfo wrapper, to the caller.
 */
package com.quarivio.presentation.features.library.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.common.PlayShuffledButton
import com.quarivio.presentation.common.bottomBarHeight
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.features.common.TrackRow
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.theme.dark

import kotlinx.collections.immutable.ImmutableList

@Composable
private fun TrackRows(
	state: LazyListState,
	list: ImmutableList<AudioInfo>,
	allTracksDownloaded: Boolean = false,
	onPlayShuffled: (Boolean) -> Unit,
	onAudioClick: (Audio) -> Unit,
	onAudioActionsClick: (Audio) -> Unit,
	onClickDownload: (() -> Unit)? = null,
) {
	LazyColumn(
		modifier = Modifier.padding(top = 16.dp),
		state = state,
	) {
		// The header is the first lazy item, so it scrolls away with the tracks rather than
		// staying pinned.
		item {
			TracksHeader(
				downloadEnabled = !list.isEmpty(),
				allTracksDownloaded = allTracksDownloaded,
				onPlayShuffled = onPlayShuffled,
				onClickDownload = onClickDownload,
			)
		}

		items(list) { info ->
			TrackRow(
				audioInfo = info,
				onClick = { onAudioClick(info.audio) },
				onAudioActionsClick = { onAudioActionsClick(info.audio) },
			)
		}

		// Added after the last track, so it is present even when the list is empty.
		item(content = TracksComposables.miniPlayerGapItem)
	}
}

@Composable
fun TracksContent(
	busy: Boolean,
	title: @Composable (BoxScope.() -> Unit),
	tracks: ImmutableList<AudioInfo>,
	allTracksDownloaded: Boolean = false,
	onBack: () -> Unit,
	onPlayShuffled: (Boolean) -> Unit,
	onAudioClick: (Audio) -> Unit,
	onAudioActionsClick: (Audio) -> Unit,
	onRefresh: (() -> Unit)? = null,
	onClickDownload: (() -> Unit)? = null,
) {
	Surface(color = dark) {
		// The bottom padding keeps the list and the overlays clear of the space reserved by
		// bottomBarHeight.
		Box(modifier = Modifier
			.fillMaxSize()
			.padding(bottom = bottomBarHeight)
		) {
			HipBackground()

			var shadowBg by remember { mutableStateOf(false) }

			val listState = rememberLazyListState()

			// Keyed on listState, so the collector restarts only if a new list state is created.
			// Only the offset is read inside snapshotFlow, so an emission needs an offset change.
			// The index is checked when one arrives: index 0 with offset 0 gives false, index 0
			// with offset 12 gives true, and index 3 with offset 5 gives true.
			LaunchedEffect(listState) { // background behind navbar visibility, scroll monitoring
				snapshotFlow { listState.firstVisibleItemScrollOffset }
					.collect {
						shadowBg = it != 0
							|| listState.firstVisibleItemIndex != 0
					}
			}

			// all just to make 'refresh' functional
			val refreshState = rememberPullRefreshState(
				refreshing = busy,
				onRefresh = (onRefresh ?: {}),
			)

			// The refresh state above is built even when onRefresh is null, with a no-op callback.
			// It only takes effect when both this modifier and the indicator below see a non-null
			// onRefresh.
			Box(modifier =
				if (onRefresh != null)
					Modifier.pullRefresh(refreshState)
				else
					Modifier
			) {
				TrackRows(
					state = listState,
					list = tracks,
					allTracksDownloaded = allTracksDownloaded,
					onPlayShuffled = onPlayShuffled,
					onAudioClick = onAudioClick,
					onAudioActionsClick = onAudioActionsClick,
					onClickDownload = onClickDownload,
				)

				if (onRefresh != null) {
					// Aligned inside the refresh Box, so the spinner sits over the top of the
					// list.
					PullRefreshIndicator(
						refreshing = busy,
						state = refreshState,
						modifier = Modifier.align(Alignment.TopCenter),
					)
				}
			}

			// Drawn after the list inside the outer Box, so it paints over the list's top edge;
			// shadowBg gives it a backdrop once content scrolls beneath.
			NavigationBar(
				title = title,
				shadowBg = shadowBg,
				colorfulBtn = true,
				modifier = Modifier.align(Alignment.TopStart),
				onBack = onBack,
			)
		}
	}
}

@Composable
fun TracksHeader(
	downloadEnabled: Boolean,
	allTracksDownloaded: Boolean = false,
	onPlayShuffled: (Boolean) -> Unit,
	onClickDownload: (() -> Unit)? = null,
) {
	// The 56dp top padding plus the status bar inset push the header below the overlaid navigation
	// bar.
	Column(modifier = Modifier
		.padding(start = 16.dp,
			top = 56.dp,
			end = 16.dp,
			bottom = 24.dp
		)
		.statusBarsPadding(),
		verticalArrangement = Arrangement.Top
	) {
		Row(verticalAlignment = Alignment.Top) {
			PlayShuffledButton(onPlayShuffled)

			if (onClickDownload != null) {
				// The weighted spacer pushes the download button to the row's end.
				Spacer(Modifier.weight(1f))

				IconButton(
					onClick = onClickDownload,
					enabled = downloadEnabled
				) {
					// The filled offline icon needs a non-empty list too, so an empty list shows
					// the white icon even when allTracksDownloaded is true.
					if (allTracksDownloaded && downloadEnabled) {
						Image(
							painter = painterResource(R.drawable.ic_offline_on),
							contentDescription = null,
						)
					} else {
						Icon(painter = painterResource(R.drawable.ic_offline_white),
							contentDescription = null,
						)
					}
				}
			}
		}
	}
}
