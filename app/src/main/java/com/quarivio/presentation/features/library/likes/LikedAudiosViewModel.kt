/*
 * Holds the liked-audios screen state: a persistent list of tracks paired with their download
 * status, plus a flag for whether every track is downloaded. Public action methods pass UI
 * requests to sendEvent as LikedAudiosEvent values, and handleEvent dispatches each kind to a
 * handler. Each handler reads currentState and writes a copy through setState. The list changes on
 * reloads, on download-status callbacks and on the liked-audio flow collected at construction.
 */
package com.quarivio.presentation.features.library.likes

import com.quarivio.di.UserScope
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.features.common.AudioEvent
import com.quarivio.presentation.features.common.AudioViewModel
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.model.allTracksDownloaded
import com.quarivio.presentation.model.byReplace
import com.quarivio.presentation.model.toAudioInfo
import javax.inject.Inject
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

@UserScope
class LikedAudiosViewModel @Inject constructor(
    override val audioPlayerViewModel: AudioPlayerViewModel,
    initializer: AudioViewModel.Initializer
) : AudioViewModel<LikedAudiosState, LikedAudiosEvent>(LikedAudiosState.initial, initializer), LikedAudiosActions {

    init {
        // Requests a forced reload as soon as the model is created.
        reload(force = true)
        // Applies likes made elsewhere, adding or removing the emitted audio through
        // onCollectedLikeChanged.
        profileService.likedAudioChangedFlow.collectLaunched { audio ->
            onCollectedLikeChanged(audio)
        }
    }

    override suspend fun handleEvent(event: LikedAudiosEvent) {
        when (event) {
            is LikedAudiosEvent.WrappedAudioEvent -> handleAudioEvent(event.wrapped)
            is LikedAudiosEvent.WrappedBaseEvent -> handleBaseEvent(event.wrapped)
            is LikedAudiosEvent.PlayAudio -> handlePlayAudioEvent(event.audio, event.shuffled)
            is LikedAudiosEvent.Reload -> handleReloadEvent(event.force)
        }
    }

    /**
     * Fetches the liked audios, pairs each with its status from downloadsManager and replaces the
     * whole list.
     */
    private suspend fun handleReloadEvent(force: Boolean) = performBusyAction {
        val tracks = profileService.getLikedAudios(force).map { audio ->
            audio.toAudioInfo(downloadsManager.getStatus(audio.id))
        }.toPersistentList()
        // The flag is recomputed on every list change so it always matches the tracks.
        val newState = currentState.copy(tracks = tracks, allTracksDownloaded = tracks.allTracksDownloaded)
        setState(newState)
    }

    private fun handlePlayAudioEvent(audio: Audio, shuffled: Boolean) = with(currentState) {
        val list = tracks.map { it.audio }
        // Plays the whole liked list from the chosen audio's position. An audio that is not in the
        // list gives index -1.
        audioPlayerViewModel.play(list, list.indexOf(audio), shuffled, null, null, ContentSource.Liked)
    }

    override suspend fun onAudioStatusChanged(id: Audio.Id, status: DownloadStatus?) = with(currentState) {
        // Rebuilds the changed audio from audioRepository with its new status and swaps it in
        // through byReplace.
        val tracks = tracks.byReplace(audioRepository.getAudio(id).toAudioInfo(status))
        setState(copy(tracks = tracks, allTracksDownloaded = tracks.allTracksDownloaded))
    }

    override fun wrapBaseEvent(event: BaseEvent): LikedAudiosEvent.WrappedBaseEvent {
        return LikedAudiosEvent.WrappedBaseEvent(event)
    }

    /**
     * Left empty, because like changes arrive through likedAudioChangedFlow instead.
     */
    override suspend fun onLikeChanged(audio: Audio) {}

    private suspend fun onCollectedLikeChanged(audio: Audio) = currentState.run {
        if (audio.likedByMe) {
            // A newly liked audio goes to the front of the list.
            val tracks = persistentListOf(audio.toAudioInfo(downloadsManager.getStatus(audio.id))).addAll(tracks)
            setState(copy(tracks = tracks, allTracksDownloaded = tracks.allTracksDownloaded))
        } else {
            // Removes every entry with the unliked audio's id.
            val tracks = tracks.filterNot { it.audio.id == audio.id }.toPersistentList()
            setState(copy(tracks = tracks, allTracksDownloaded = tracks.allTracksDownloaded))
        }
    }

    override var playlistFoShare: Playlist.Id? = null
        private set
    override fun wrapAudioEvent(event: AudioEvent): LikedAudiosEvent.WrappedAudioEvent =
        LikedAudiosEvent.WrappedAudioEvent(event)

    override fun showAudioActions(audio: Audio) = showAudioActions(audio, null)

    override fun playAudio(audio: Audio) = sendEvent(LikedAudiosEvent.PlayAudio(audio, false))

    override fun play(shuffled: Boolean) {
        // Starts from the first track. With an empty list, nothing is sent.
        currentState.tracks.getOrNull(0)?.let {
            sendEvent(LikedAudiosEvent.PlayAudio(it.audio, shuffled = shuffled))
        }
    }

    override fun reload(force: Boolean) = sendEvent(LikedAudiosEvent.Reload(force))

    override fun downloadOrDeleteAllTracks() = with(currentState) {
        val list = tracks.map { it.audio }
        // Works as a toggle: deletes all tracks when every one is downloaded, otherwise downloads
        // them all.
        if (allTracksDownloaded) onDeleteDownloadedTracks(list) else onDownloadTracks(list)
    }
}
