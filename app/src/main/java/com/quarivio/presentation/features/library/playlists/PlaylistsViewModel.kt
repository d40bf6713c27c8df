/*
 * Keeps the library screen's two playlist lists, the user's own and the followed ones, in state,
 * loading them at construction and again whenever the profile service reports a playlist update.
 * Public actions only send events, and handleEvent sends each one to a private handler that
 * updates state and calls the profile service. Delete and unfollow change the local lists before
 * calling the service. Reload fetches both lists at once and replaces the whole state.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.lifecycle.viewModelScope
import com.quarivio.di.UserScope
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.User
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.features.common.AudioEvent
import com.quarivio.presentation.features.common.AudioViewModel
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.byReplace
import com.quarivio.presentation.model.isMine
import com.quarivio.presentation.model.toPlaylistInfo
import com.quarivio.presentation.navigation.Screen
import java.io.IOException
import javax.inject.Inject
import javax.inject.Named
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.async

@UserScope
class PlaylistsViewModel @Inject constructor(
	@Named("UserID") userId : String,
	initializer : AudioViewModel.Initializer,
	override val audioPlayerViewModel : AudioPlayerViewModel
): AudioViewModel<PlaylistsState, PlaylistsEvent>(PlaylistsState.initial, initializer), PlaylistsActions {

	override val playlistFoShare: Playlist.Id? = null

	private val userId = User.Id(userId)

	init {
		// Each reported playlist change starts a non-manual reload, so both lists are fetched
		// again.
		profileService.playlistUpdatedFlow.collectLaunched {
			reload(false)
		}

		// Initial load, sent as an event like any other reload.
		reload(false)
	}

	/**
	 * Swaps the changed info into both lists with byReplace, after the base class has handled it.
	 */
	override suspend fun onPlaylistInfoUpdated(info : PlaylistInfo) {
		super.onPlaylistInfoUpdated(info)
		val state = currentState
		setState(state.copy(
			customPlaylists = state.customPlaylists.byReplace(info),
			followedPlaylists = state.followedPlaylists.byReplace(info)
		))
	}

	override suspend fun handleEvent(event : PlaylistsEvent) = when(event) {
		is PlaylistsEvent.Reload -> handleReloadEvent(event.manual)
		is PlaylistsEvent.Open -> handleOpenEvent(event.playlist)
		is PlaylistsEvent.DeletePlaylist -> handleDeletePlaylistEvent(event.playlist)
		is PlaylistsEvent.UnfollowPlaylist -> handleUnfollowPlaylistEvent(event.playlist)
		is PlaylistsEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
		is PlaylistsEvent.WrappedAudioEvent -> handleAudioEvent(event.wrapped)
	}

	private suspend fun handleUnfollowPlaylistEvent(playlist : Playlist) {
		val state = currentState
		// The entry leaves the list at once, before the service call below returns.
		setState(state.copy(
			followedPlaylists = state.followedPlaylists
				.filter { it.playlist.id != playlist.id }
				.toPersistentList()
		))

		profileService.followPlaylist(playlist, false)
	}

	private suspend fun handleDeletePlaylistEvent(playlist : Playlist) {
		val state = currentState
		// Same pattern as unfollow: the local list is filtered first, then the service deletes the
		// playlist.
		setState(state.copy(
			customPlaylists = state.customPlaylists
				.filter { it.playlist.id != playlist.id }
				.toPersistentList()
		))

		profileService.deleteCustomPlaylist(playlist.id)
	}

	private suspend fun handleOpenEvent(playlist : Playlist) {
		// Playlists for which isMine(userId) holds open the custom-playlist screen; all others
		// open the general playlist screen.
		navRouter.navigate(
			if (playlist.isMine(userId))
				Screen.MyLibrary.CustomPlaylist(playlist.id)
			else Screen.Playlist(playlist.id)
		)
	}

	private suspend fun handleReloadEvent(manual : Boolean) {
		performBusyAction {
			try {
				// Both requests start before either is awaited, so they run at the same time.
				val customPlaylistsAsync = viewModelScope.async {
					profileService.getCustomPlaylists(manual)
				}

				val followedPlaylistsAsync= viewModelScope.async {
					profileService.getFollowedPlaylists(manual)
				}

				val customPlaylists = customPlaylistsAsync.await()
					.map { it.toPlaylistInfo() }
					.toPersistentList()

				val followedPlaylists = followedPlaylistsAsync.await()
					.map { it.toPlaylistInfo() }
					.toPersistentList()

				// Builds a new state with busy set to false instead of copying the old state.
				setState(PlaylistsState(
					busy = false,
					customPlaylists = customPlaylists,
					followedPlaylists = followedPlaylists
				))
			}
			catch (ex : IOException) {
				// A manual reload that hits an IOException ends quietly and keeps the old lists.
				// An automatic reload rethrows the error to performBusyAction.
				if (!manual) throw ex
			}
		}
	}

	override fun wrapBaseEvent(event: BaseEvent) =
		PlaylistsEvent.WrappedBaseEvent(event)

	/**
	 * Likes have no effect on this screen.
	 */
	override suspend fun onLikeChanged(audio: Audio) {
	}

	override fun wrapAudioEvent(event: AudioEvent) =
		PlaylistsEvent.WrappedAudioEvent(event)

	override fun reload(manual : Boolean) =
		sendEvent(PlaylistsEvent.Reload(manual))

	override fun open(playlist : Playlist) =
		sendEvent(PlaylistsEvent.Open(playlist))

	override fun deletePlaylist(playlist: Playlist) =
		sendEvent(PlaylistsEvent.DeletePlaylist(playlist))

	override fun unfollowPlaylist(playlist: Playlist) =
		sendEvent(PlaylistsEvent.UnfollowPlaylist(playlist))
}
