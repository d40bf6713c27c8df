/*
 * Drives one playlist screen: its tracks, recommended audios, follow state and sort order, on top
 * of the event loop in AudioViewModel. Most public action methods only send a PlaylistEvent;
 * handleEvent routes each event to a private handler, which reads currentState, builds a copy and
 * passes it to setState. Creating the instance sends a Reload, which first shows a playlist from
 * state or the repository, then refreshes it and loads recommendations in parallel.
 * Download-status and like changes patch matching entries in both the playlist tracks and the
 * recommended list. Builder makes instances for a given id, either directly or from navigation
 * arguments.
 */
package com.quarivio.presentation.features.playlist

import androidx.lifecycle.viewModelScope
import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.features.common.AudioEvent
import com.quarivio.presentation.features.common.AudioViewModel
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.features.mediaplayers.PlayerMode
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.byReplace
import com.quarivio.presentation.model.toAudioInfo
import com.quarivio.presentation.model.toPlaylistInfo
import com.quarivio.presentation.model.withUpdatedAudio
import javax.inject.Inject
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.DEFAULT_ARGS_KEY

class PlaylistViewModel private constructor(
    private val playlistId: Playlist.Id,
    override val audioPlayerViewModel: AudioPlayerViewModel,
    initializer: AudioViewModel.Initializer,
) : AudioViewModel<PlaylistState, PlaylistEvent>(PlaylistState.initial, initializer), PlaylistActions {

    override val playlistFoShare: Playlist.Id = playlistId
    override val tag = "PlaylistViewModel"

    init {
        // Loading starts as soon as the instance is built, with force false, so the first refresh
        // is not forced.
        reload(false)
    }

    /**
     * Rebuilds the AudioInfo from the repository with the new status and swaps it into both lists
     * through byReplace. If no playlist is loaded, playlist stays null but recommended is still
     * patched.
     */
    override suspend fun onAudioStatusChanged(audioId: Audio.Id, status: DownloadStatus?) {
        val info = audioRepository.getAudio(audioId)
            .toAudioInfo(status)
        // State is read after the suspending repository call, so the copy is built from the latest
        // state rather than from a snapshot taken before the call.
        val state = currentState
        setState(
            state.copy(
                playlist = state.playlist?.copy(
                    tracks = state.playlist.tracks?.byReplace(info)
                ),
                recommended = state.recommended.byReplace(info)
            )
        )
    }

    private val currentPlaylist: PlaylistInfo?
        get() = currentState.playlist

    override suspend fun handleEvent(event: PlaylistEvent) {
        when (event) {
            is PlaylistEvent.Reload -> handleReloadEvent(event.force)
            is PlaylistEvent.Play -> handlePlayEvent(shuffled = event.shuffled)
            is PlaylistEvent.PlayAudio -> handlePlayAudioEvent(event.info, event.fromRecommended)
            PlaylistEvent.ToggleFollow -> handleToggleFollowEvent()
            is PlaylistEvent.WrappedAudioEvent -> handleAudioEvent(event.wrapped)
            is PlaylistEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            PlaylistEvent.ReverseSorting -> handleReverseSortingEvent()
        }
    }

    /**
     * Reverses the current order and flips sortReverse, so a second call restores the first order:
     * [a, b, c] becomes [c, b, a], then [a, b, c] again. Null tracks stay null, but the flag still
     * flips.
     */
    private suspend fun handleReverseSortingEvent() {
        val state = currentState
        setState(
            state.copy(
                playlist = state.playlist?.copy(
                    tracks = state.playlist.tracks
                        ?.reversed()
                        ?.toPersistentList()
                ),
                sortReverse = !state.sortReverse
            )
        )
    }

    override suspend fun onLikeChanged(audio: Audio) {
        val state = currentState
        setState(
            state.copy(
                playlist = state.playlist?.copy(tracks = state.playlist.tracks?.withUpdatedAudio(audio)),
                recommended = state.recommended.withUpdatedAudio(audio)
            )
        )
    }

    /**
     * Nothing plays while no playlist is loaded, even for recommended items. Recommended tracks
     * play with no playlist id under the Recommended source.
     */
    private fun handlePlayAudioEvent(info: AudioInfo, recommended: Boolean) {
        currentPlaylist?.let { playlist ->
            if (recommended) {
                playFromTracks(
                    info = info,
                    tracks = currentState.recommended,
                    id = null,
                    source = ContentSource.Recommended
                )
            } else {
                playFromTracks(
                    info = info,
                    tracks = playlist.tracks,
                    id = playlist.playlist.id,
                    source = ContentSource.Playlist
                )
            }
        }
    }

    /**
     * Playback always starts at index 0 of the current, possibly reversed, order. A null or empty
     * track list skips playback.
     */
    private fun handlePlayEvent(shuffled: Boolean) {
        currentPlaylist?.let { info ->
            info.tracks?.takeIf { it.isNotEmpty() }?.let { tracks ->
                audioPlayerViewModel.play(
                    tracks.map { it.audio },
                    0,
                    shuffled,
                    info.playlist.id,
                    PlayerMode.Full,
                    ContentSource.Playlist
                )
            }
        }
    }

    private suspend fun handleToggleFollowEvent() {
        currentPlaylist?.let { info ->
            val playlist = info.playlist
            // A null followedByMe counts as not followed, so the request is to follow.
            val follow = playlist.followedByMe != true
            // State takes the playlist returned by the service rather than flipping the flag
            // locally.
            profileService.followPlaylist(playlist, follow).let { updatedPlaylist ->
                setState(currentState.copy(playlist = info.copy(playlist = updatedPlaylist)))
            }
        }
    }

    private suspend fun handleReloadEvent(forceLoading: Boolean) {
        performBusyAction {
            // This local shadows the property. The playlist already in state is reused; otherwise
            // it is loaded from the repository, and a null result throws at the non-null
            // assertion.
            val currentPlaylist = currentPlaylist ?: playlistRepository
                .getPlaylist(playlistId)!!
                .toPlaylistInfo()
            setState(currentState.copy(playlist = currentPlaylist))

            // Refresh the playlist and load its recommendations concurrently
            val playlistDeferred: Deferred<PlaylistInfo?> = viewModelScope.async {
                playlistInfoRequester.requestInfo(
                    orig = currentPlaylist,
                    force = forceLoading
                )
            }

            val recommendedDeferred: Deferred<List<Audio>> = viewModelScope.async {
                playlistRepository.getRecommendedAudios(currentPlaylist.playlist.id)
            }

            // The refreshed playlist is shown before the recommendations are awaited. A null
            // result from requestInfo clears the playlist in state, and busy turns false only
            // after both jobs finish.
            setState(currentState.copy(playlist = playlistDeferred.await()))
            setState(currentState.copy(
                busy = false,
                recommended = recommendedDeferred.await().map {
                    // Each recommended audio gets its download status here, so the list shows
                    // download state from the start.
                    it.toAudioInfo(downloadsManager.getStatus(it.id))
                }
            ))
        }
    }

    override fun toggleFollow() = sendEvent(PlaylistEvent.ToggleFollow)
    override fun play(shuffled: Boolean) = sendEvent(PlaylistEvent.Play(shuffled))
    override fun playAudio(info: AudioInfo) = sendEvent(PlaylistEvent.PlayAudio(info, false))
    override fun playRecommendedAudio(info: AudioInfo) = sendEvent(PlaylistEvent.PlayAudio(info, true))

    /**
     * Passes the loaded playlist's id, or null when nothing is loaded yet.
     */
    override fun showActions(audio: Audio) = showAudioActions(
        audio = audio,
        playlistId = currentState.playlist?.playlist?.id
    )

    override fun showPlaylistActions() {
        currentPlaylist?.let(::showPlaylistActions)
    }

    override fun reverseSorting() = sendEvent(PlaylistEvent.ReverseSorting)

    /**
     * When downloadsAvailable is true the tap deletes the downloaded tracks; otherwise it
     * downloads them. A null track list gives an empty list.
     */
    override fun onClickDownloadPlaylist(playlist: PlaylistInfo) {
        currentState.let { state ->
            val audios = playlist.tracks?.map { it.audio } ?: emptyList()
            if (state.downloadsAvailable) {
                onDeleteDownloadedTracks(audios)
            } else {
                onDownloadTracks(audios)
            }
        }
    }

    override fun reload(force: Boolean) = sendEvent(PlaylistEvent.Reload(force))
    override fun sharePlaylist() {
        currentPlaylist?.let { onSharePlaylistClick(it.playlist) }
    }

    override fun wrapBaseEvent(event: BaseEvent) = PlaylistEvent.WrappedBaseEvent(event)

    override fun wrapAudioEvent(event: AudioEvent) = PlaylistEvent.WrappedAudioEvent(event)

    @UserScope
    class Builder @Inject constructor(
        private val audioPlayerViewModel: AudioPlayerViewModel,
        private val initializer: AudioViewModel.Initializer
    ) : ViewModelProvider.Factory {
        // Each instance shares the injected player view model and initializer; only the playlist
        // id differs.
        fun build(playlistId: Playlist.Id) = PlaylistViewModel(
            playlistId, audioPlayerViewModel, initializer
        )

        /**
         * Used as the factory of a back stack entry: its arguments carry the id under the
         * "playlist" key of its Screen route.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            build(Playlist.Id(extras[DEFAULT_ARGS_KEY]!!.getInt("playlist"))) as T
    }
}
