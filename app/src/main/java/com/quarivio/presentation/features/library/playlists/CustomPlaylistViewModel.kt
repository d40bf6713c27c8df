/*
 * A view model for one user-made playlist screen: it loads the playlist and its tracks, and lets
 * the user play, reorder, remove, download or delete them. Public action methods only send events,
 * and handleEvent later routes each event to a private handler. Each handler reads currentState,
 * builds a changed copy and passes it to setState. The reorder and remove handlers then also save
 * the whole new track list through profileService. The init block starts the first reload, and
 * Builder makes instances either directly or as a ViewModelProvider factory.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.lifecycle.DEFAULT_ARGS_KEY
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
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
import com.quarivio.presentation.model.byReplace
import com.quarivio.presentation.model.allTracksDownloaded
import com.quarivio.presentation.model.toAudioInfo
import com.quarivio.presentation.model.withUpdatedAudio
import javax.inject.Inject

/**
 * The state holds tracks, edit mode, title and whether all tracks are downloaded. The events used
 * here are the wrapped audio and base events plus the playlist's own events.
 */
class CustomPlaylistViewModel private constructor(
    private val playlistId: Playlist.Id,
    override val audioPlayerViewModel: AudioPlayerViewModel,
    initializer: AudioViewModel.Initializer
) : AudioViewModel<CustomPlaylistState, CustomPlaylistEvent>(
    CustomPlaylistState.initial,
    initializer
), CustomPlaylistActions {

    /**
     * Set only inside handleReloadEvent, so reading it before the first reload finishes throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var playlist: Playlist

    override suspend fun handleEvent(event: CustomPlaylistEvent) {
        when (event) {
            is CustomPlaylistEvent.WrappedAudioEvent ->
                handleAudioEvent(event.wrapped)
            is CustomPlaylistEvent.WrappedBaseEvent ->
                handleBaseEvent(event.wrapped)
            is CustomPlaylistEvent.Play ->
                handlePlayEvent(event.shuffled)
            is CustomPlaylistEvent.PlayAudio ->
                handlePlayAudioEvent(event.info)
            is CustomPlaylistEvent.Reload ->
                handleReloadEvent(event.force)
            // ToggleEditMode carries no data, so it is matched by equality instead of a type
            // check.
            CustomPlaylistEvent.ToggleEditMode ->
                handleToggleEditModeEvent()
            is CustomPlaylistEvent.Reorder ->
                handleReorderEvent(event.from, event.to)
            is CustomPlaylistEvent.Remove ->
                handleRemoveEvent(event.audio)
        }
    }

    /**
     * The filter drops every track with the same id, duplicates included. State is updated before
     * the save, so the screen changes even if the save fails.
     */
    private suspend fun handleRemoveEvent(audio: Audio) {
        val state = currentState
        val updatedTracks = state.tracks.filter { it.audio.id != audio.id }
        setState(state.copy(tracks = updatedTracks))
        profileService.updateCustomPlaylist(
            playlistId,
            updatedTracks.map(AudioInfo::audio)
        )
    }

    /**
     * from is an index in the current list, and to is an index after that item has been taken out.
     * For [A,B,C] with from=0 and to=2, removeAt gives A and leaves [B,C], then add(2, A) gives
     * [B,C,A]. An index out of range throws IndexOutOfBoundsException.
     */
    private suspend fun handleReorderEvent(from: Int, to: Int) {
        val state = currentState

        val updatedTracks = state.tracks.toMutableList().also {
            it.add(to, it.removeAt(from))
        }.toList()
        setState(state.copy(tracks = updatedTracks))
        profileService.updateCustomPlaylist(
            playlistId,
            updatedTracks.map(AudioInfo::audio)
        )
    }

    private suspend fun handleToggleEditModeEvent() {
        val state = currentState
        setState(state.copy(editMode = !state.editMode))
    }

    /**
     * Play starts at the chosen track, and the whole current list is the queue.
     */
    private fun handlePlayAudioEvent(info: AudioInfo) {
        playFromTracks(
            info,
            currentState.tracks,
            playlistId,
            ContentSource.CustomPlaylist
        )
    }

    /**
     * Playback always starts at index 0, and shuffling is left to the player.
     */
    private fun handlePlayEvent(shuffled: Boolean) {
        audioPlayerViewModel.play(
            currentState.tracks.map(AudioInfo::audio),
            0,
            shuffled,
            playlistId,
            PlayerMode.Full,
            ContentSource.CustomPlaylist
        )
    }

    private suspend fun handleReloadEvent(force: Boolean) {
        performBusyAction {
            // The !! throws NullPointerException when the repository finds no playlist for this
            // id.
            playlist = playlistRepository.getPlaylist(playlistId)!!
            // The state is read once here, before the content fetch suspends, and the copy below
            // is built from it.
            val previousState = currentState

            val tracks = playlistRepository.getPlaylistContent(
                force,
                playlistId
            ).map { audio ->
                audio.toAudioInfo(
                    downloadsManager.getStatus(audio.id)
                )
            }

            // allTracksDownloaded is computed again from the statuses fetched just now, not kept
            // from the old state.
            setState(previousState.copy(
                false,
                allTracksDownloaded = tracks.allTracksDownloaded,
                title = playlist.displayTitle,
                tracks = tracks
            ))
        }
    }

    override fun wrapBaseEvent(event: BaseEvent): CustomPlaylistEvent.WrappedBaseEvent =
        CustomPlaylistEvent.WrappedBaseEvent(event)

    /**
     * Only the track that matches this audio is replaced, and a null status is passed on to
     * toAudioInfo as it is.
     */
    override suspend fun onAudioStatusChanged(id: Audio.Id, status: DownloadStatus?) {
        val state = currentState
        val audio = audioRepository.getAudio(id)
        val replacement = audio.toAudioInfo(status)
        val updatedTracks = state.tracks.byReplace(replacement)
        setState(state.copy(
            allTracksDownloaded = updatedTracks.allTracksDownloaded,
            tracks = updatedTracks
        ))
    }

    override suspend fun onLikeChanged(audio: Audio) {
        val state = currentState
        setState(state.copy(tracks = state.tracks.withUpdatedAudio(audio)))
    }

    override fun wrapAudioEvent(event: AudioEvent): CustomPlaylistEvent.WrappedAudioEvent =
        CustomPlaylistEvent.WrappedAudioEvent(event)

    /**
     * This and the other action methods that send events make state changes happen only through
     * handleEvent.
     */
    override fun reload(force: Boolean) {
        sendEvent(CustomPlaylistEvent.Reload(force))
    }

    override fun play(shuffled: Boolean) {
        sendEvent(CustomPlaylistEvent.Play(shuffled))
    }

    override fun playAudio(info: AudioInfo) {
        sendEvent(CustomPlaylistEvent.PlayAudio(info))
    }

    override fun showAudioActions(audio: Audio) {
        showAudioActions(audio, playlistId)
    }

    /**
     * This runs at once without an event. When every track is downloaded it deletes them all, and
     * otherwise it downloads them all.
     */
    override fun downloadOrDeleteTracks() {
        val state = currentState
        val tracks = state.tracks.map(AudioInfo::audio)
        if (state.allTracksDownloaded) {
            onDeleteDownloadedTracks(tracks)
        } else {
            onDownloadTracks(tracks)
        }
    }

    override fun toggleEditMode() {
        sendEvent(CustomPlaylistEvent.ToggleEditMode)
    }

    override fun reorder(from: Int, to: Int) {
        sendEvent(CustomPlaylistEvent.Reorder(from, to))
    }

    override fun remove(audio: Audio) {
        sendEvent(CustomPlaylistEvent.Remove(audio))
    }

    /**
     * The call passes no argument, so reload must supply a default value for force.
     */
    init {
        reload()
    }

    override val playlistFoShare: Playlist.Id get() = playlistId

    @UserScope
    class Builder @Inject constructor(
        private val audioPlayerViewModel: AudioPlayerViewModel,
        private val initializer: AudioViewModel.Initializer
    ) : ViewModelProvider.Factory {
        /**
         * Gives direct access to the initializer's event bus.
         */
        val eventBus get() = initializer.eventBus

        /**
         * Each call makes a new instance that shares the same injected player view model and
         * initializer.
         */
        fun build(playlistId: Playlist.Id) = CustomPlaylistViewModel(
            playlistId = playlistId,
            audioPlayerViewModel = audioPlayerViewModel,
            initializer = initializer
        )

        /**
         * Used as the factory of a back stack entry: its arguments carry the playlist id under
         * the "playlist" key of Screen.MyLibrary.CustomPlaylist.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            build(Playlist.Id(extras[DEFAULT_ARGS_KEY]!!.getInt("playlist"))) as T
    }

}
