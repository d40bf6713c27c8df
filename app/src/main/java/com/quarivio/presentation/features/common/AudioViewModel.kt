/*
 * Shared base for screens that act on audio items and playlists: callbacks from sheets and dialogs
 * are wrapped as AudioEvent values and sent through the subclass's own event type. The work
 * happens only when a subclass passes an AudioEvent to handleAudioEvent, which dispatches it to a
 * private handler. Handlers call repositories, the downloads manager, the player and the share
 * service, then hide or replace the current sheet or dialog and, for most user actions, send an
 * Event on the bus. Subclasses supply the player view model, the share playlist id, the like hook
 * and the event wrapper, and can override hooks for download status, playlist opening and playlist
 * info updates.
 */
package com.quarivio.presentation.features.common

import com.quarivio.domain.audio.QuarivioAudioPlayer
import com.quarivio.domain.events.ContentSource
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.events.PaywallSource
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.repositories.AudioRepository
import com.quarivio.domain.repositories.CreatorRepository
import com.quarivio.domain.repositories.PlaylistRepository
import com.quarivio.domain.repositories.UserAudioRepository
import com.quarivio.domain.services.DownloadsManager
import com.quarivio.domain.services.ProfileService
import com.quarivio.domain.services.ReviewManager
import com.quarivio.domain.services.ShareService
import com.quarivio.presentation.common.BaseUiState
import com.quarivio.presentation.common.BaseViewModel
import com.quarivio.presentation.common.UiEvent
import com.quarivio.presentation.features.common.dialogs.PlaylistNameDelegate
import com.quarivio.presentation.features.common.sheets.AudioActions
import com.quarivio.presentation.features.mediaplayers.AudioPlayerViewModel
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.byReplace
import com.quarivio.presentation.model.locked
import com.quarivio.presentation.model.toAudioInfo
import com.quarivio.presentation.model.toPlaylistInfo
import com.quarivio.presentation.navigation.NavigationRouter
import com.quarivio.presentation.navigation.Screen
import com.quarivio.presentation.other.IntentHelper
import com.quarivio.presentation.other.PlaylistInfoRequester

import javax.inject.Inject

import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList

/**
 * Fixes the dialog and sheet types to AudioDialog and AudioSheet, so every handler below shows and
 * hides only those. Each interface callback is implemented by wrapping its arguments in an
 * AudioEvent rather than doing the work directly.
 */
@Suppress("PropertyName")
abstract class AudioViewModel<S : BaseUiState<S>, E : UiEvent>(
    initialState: S,
    initializer: Initializer,
) : BaseViewModel<S, E, AudioDialog, AudioSheet>(
    initialState = initialState,
    eventBus = initializer.eventBus,
    navRouter = initializer.navigationRouter
),
    AudioActions,
    PlaylistNameDelegate,
    AudioDialogActions {

    /**
     * Public so subclasses and screens can read download state; it also feeds the status
     * collection started in init.
     */
    val downloadsManager = initializer.downloadsManager

    private val creatorRepository = initializer.creatorRepository

    val profileService = initializer.profileService

    protected val audioPlayer = initializer.audioPlayer

    private val shareService = initializer.shareService

    val playlistInfoRequester = initializer.playlistInfoRequester

    val userAudioRepository = initializer.userAudioRepository

    val playlistRepository = initializer.playlistRepository

    private val intentHelper = initializer.intentHelper

    protected val reviewManager = initializer.reviewManager

    val audioRepository: AudioRepository = initializer.audioRepository

    init {
        // Every emitted pair of audio id and download status is forwarded to onAudioStatusChanged,
        // which does nothing unless a subclass overrides it.
        downloadsManager.statusChangedFlow.collectLaunched { (id, st) -> onAudioStatusChanged(id, st) }
    }

    protected abstract val audioPlayerViewModel: AudioPlayerViewModel

    /**
     * Starts playback of a list with the chosen item as the starting index; for tracks A, B, C and
     * info holding B, the list is A, B, C and the index is 1.
     */
    protected fun playFromTracks(
        info: AudioInfo,
        tracks: List<AudioInfo>?,
        id: Playlist.Id?,
        source: ContentSource
    ) {
        val audio = info.audio

        // With no track list, the queue is just this one item, so its index is 0.
        val list = tracks?.map { it.audio } ?: listOf(audio)

        audioPlayerViewModel
            .play(list, list.indexOf(audio), false, id, null, source)
    }

    protected open suspend fun onAudioStatusChanged(id: Audio.Id, status: DownloadStatus?) {}

    /**
     * Passed to shareService.shareAudio with every audio share, so subclasses decide which
     * playlist, if any, goes with a shared track.
     */
    abstract val playlistFoShare: Playlist.Id?

    protected suspend fun handleAudioEvent(it: AudioEvent) {
        // Each case copies the event's fields into one handler; the handler is what hides sheets
        // or dialogs and sends bus events.
        when (it) {
            is AudioEvent.AddToPlaylist -> handleAddToPlaylistEvent(it.audio, it.playlistId)
            is AudioEvent.AddToQueue -> handleAddToQueueEvent(it.audio)
            is AudioEvent.CreatePlaylist -> handleCreatePlaylistEvent(it.audio, it.name)
            is AudioEvent.OnLikeClick -> handleOnLikeClickEvent(it.audio)
            is AudioEvent.OpenUrl -> handleOpenUrl(it.url)
            is AudioEvent.ShareAudio -> handleShareAudioEvent(it.audio)
            is AudioEvent.RequestInfo -> handleRequestInfoEvent(it.info, it.force)
            is AudioEvent.ShowCreator -> handleShowCreatorEvent(it.id)
            is AudioEvent.ShowPlaylists -> handleShowPlaylists(it.playlists)
            is AudioEvent.ShowAudioActions -> handleShowAudioActionsEvent(
                audio = it.audio,
                playlistId = it.playlistId
            )

            is AudioEvent.ShowPlaylistActions -> handleShowPlaylistActionsEvent(it.playlist)
            is AudioEvent.OpenPlaylist -> handleOpenPlaylistEvent(it.id)
            is AudioEvent.SharePlaylist -> handleSharePlaylistEvent(it.playlist)
            is AudioEvent.AddPlaylistToQueue -> handleAddPlaylistToQueue(it.playlist)
            is AudioEvent.DownloadTracks -> handleDownloadTracksEvent(it.tracks)
            is AudioEvent.DownloadAudio -> handleDownloadAudio(it.audio)
            is AudioEvent.DeleteDownloaded -> handleDeleteDownloadedEvent(it.audio)
            is AudioEvent.ConfirmDelete -> handleConfirmDeleteEvent(it.audio, it.confirm)
            is AudioEvent.DeleteDownloadedTracks -> handleDeleteDownloadedTracksEvent(it.tracks)
            is AudioEvent.ConfirmDeleteTracks -> handleConfirmDeleteTracksEvent(it.tracks, it.confirm)
            is AudioEvent.OpenSettings -> handleOpenSettingsEvent(it.open)
        }
    }

    /**
     * The dialog closes for either answer; settings open only when the user chose to.
     */
    private suspend fun handleOpenSettingsEvent(open: Boolean) {
        hideDialog()
        if (open) {
            intentHelper.openSettings()
        }
    }

    /**
     * Hiding first closes the confirmation dialog even when the user declines; the download is
     * deleted only on confirm.
     */
    private suspend fun handleConfirmDeleteEvent(audio: Audio, confirm: Boolean) {
        hideDialog()
        if (!confirm) return
        downloadsManager.delete(audio.id)
    }

    private suspend fun handleConfirmDeleteTracksEvent(tracks: List<Audio>, confirm: Boolean) {
        hideDialog()

        if (!confirm) return

        // All ids go to the downloads manager in one call, in the order of the tracks list.
        downloadsManager.delete(tracks.map(Audio::id))
    }

    /**
     * Deletion is not done here: the sheet is replaced by a confirmation dialog, and the delete
     * waits for a ConfirmDelete event with confirm set.
     */
    private suspend fun handleDeleteDownloadedEvent(audio: Audio) {
        hideSheet()
        showDialog(AudioDialog.ConfirmDelete(audio))
    }

    private suspend fun handleDeleteDownloadedTracksEvent(tracks: List<Audio>) {
        hideSheet()
        showDialog(AudioDialog.ConfirmDeleteTracks(tracks.toPersistentList()))
    }

    /**
     * The sheet is closed first; the download itself runs only inside the block handed to
     * requiredElite with the audio paywall source.
     */
    private suspend fun handleDownloadAudio(audio: Audio) {
        hideSheet()
        requiredElite(PaywallSource.DownloadAudio) {
            downloadsManager.download(audio)
        }
    }

    /**
     * Same as the single-audio case but with the playlist paywall source and downloadTracksOf for
     * the whole list.
     */
    private suspend fun handleDownloadTracksEvent(tracks: List<Audio>) {
        hideSheet()
        requiredElite(PaywallSource.DownloadPlaylist) {
            downloadTracksOf(tracks)
        }
    }

    /**
     * Locked tracks are dropped before queuing; for a playlist of 5 with 2 locked, 3 tracks are
     * used. If none remain, nothing is played or queued and only the sheet is hidden.
     */
    private suspend fun handleAddPlaylistToQueue(playlist: Playlist) {
        playlistRepository.getPlaylistContent(true, playlist.id)
            .filter { !it.locked }
            .also {
                if (it.isNotEmpty()) {
                    // With an empty player, queuing becomes playback from the first track, tagged
                    // with this playlist's id and the QueuedPlaylist source; otherwise the tracks
                    // are appended to the existing queue.
                    if (audioPlayerViewModel.currentState.tracks.isEmpty()) {
                        audioPlayerViewModel.play(
                            it,
                            0,
                            false,
                            playlist.id,
                            null,
                            ContentSource.QueuedPlaylist
                        )
                    } else {
                        audioPlayer.addToQueue(it)
                    }
                }
            }

        hideSheet()
    }

    /**
     * The share runs before the sheet is hidden and the bus event is sent.
     */
    private suspend fun handleSharePlaylistEvent(playlist: Playlist) {
        shareService.sharePlaylist(playlist)
        hideSheet()
        eventBus.send(Event.AcPlaylistShare(playlist))
    }

    /**
     * Hook run before the sheet is hidden and navigation happens.
     */
    open suspend fun onOpenPlaylist() {}

    private suspend fun handleOpenPlaylistEvent(id: Playlist.Id) {
        onOpenPlaylist()
        hideSheet()
        navRouter.navigate(Screen.Playlist(id))
    }

    private suspend fun handleShowPlaylistActionsEvent(playlistInfo: PlaylistInfo) {
        showAudioSheet(AudioSheet.PlaylistActions(playlistInfo))
    }

    /**
     * The actions sheet is built from the current download status and the playlists that contain
     * this audio; playlistId is passed through to that lookup.
     */
    private suspend fun handleShowAudioActionsEvent(audio: Audio, playlistId: Playlist.Id?) {
        val status = downloadsManager.getStatus(audio.id)
        val audioInfo = audio.toAudioInfo(status)
        val playlists = playlistRepository.getPlaylistsWithAudio(audio.id, playlistId)
        val sheet = AudioSheet.AudioActions(audioInfo, playlists.toImmutableList())
        showAudioSheet(sheet)
    }

    private suspend fun handleShowPlaylists(playlists: List<Playlist>) {
        val infos = playlists.map { it.toPlaylistInfo() }.toPersistentList()
        showAudioSheet(AudioSheet.Playlists(infos))
    }

    private suspend fun handleShowCreatorEvent(id: Creator.Id) {
        val creator = creatorRepository.getCreator(id)
        showAudioSheet(AudioSheet.Creator(creator))
    }

    /**
     * changeLike returns the updated audio, which goes to the subclass hook; the argument still
     * holds the state from before the click.
     */
    private suspend fun handleOnLikeClickEvent(audio: Audio) {
        val updated = profileService.changeLike(audio)
        onLikeChanged(updated)

        hideSheet()

        // Because audio is the pre-click value, likedByMe true means the click removed a like, so
        // the unlike event is sent.
        eventBus.send(
            if (audio.likedByMe) {
                Event.AcContentUnlike(audio)
            } else {
                Event.AcContentLike(audio)
            }
        )

        // Only a new like, not an unlike, is reported to the review manager.
        if (!audio.likedByMe) {
            reviewManager.onLiked()
        }
    }

    /**
     * Receives the audio as returned by changeLike, so subclasses can update their state with the
     * new like value.
     */
    protected abstract suspend fun onLikeChanged(audio: Audio)

    private fun handleOpenUrl(url: String) {
        intentHelper.openUrl(url)
    }

    /**
     * Unlike playlist queuing, a single item is always appended, even when the player is empty.
     */
    private suspend fun handleAddToQueueEvent(audio: Audio) {
        audioPlayer.addToQueue(listOf(audio))
        hideSheet()
        eventBus.send(Event.AcContentAddQueue(audio))
    }

    private suspend fun handleShareAudioEvent(audio: Audio) {
        shareService.shareAudio(audio, playlistFoShare)
        hideSheet()
        eventBus.send(Event.AcContentShare(audio))
    }

    /**
     * A null playlist id means no target was chosen yet: the picker sheet of custom playlists is
     * shown, and a pick comes back through onSelect with an id.
     */
    private suspend fun handleAddToPlaylistEvent(audio: Audio, playlistId: Playlist.Id?) {
        if (playlistId == null) {
            val playlists = profileService.getCustomPlaylists(true)
            showAddToPlaylistSheet(audio, playlists.map { it.toPlaylistInfo() })
            return
        }

        // Put the audio at the top of the playlist, dropping any earlier copy of it
        val tracks = playlistRepository.getPlaylistContent(true, playlistId)
            .filter { it.id != audio.id }
            .toMutableList()
            .apply { add(0, audio) }

        // For a playlist X, A, Y, adding A stores A, X, Y, so the audio is never listed twice.
        profileService.updateCustomPlaylist(playlistId, tracks)

        // Both are hidden because this path is reached from the picker sheet and also from the
        // playlist name dialog via handleCreatePlaylistEvent.
        hideSheet()
        hideDialog()
        eventBus.send(Event.AcContentAddPlaylist(audio))
    }

    private suspend fun handleCreatePlaylistEvent(audio: Audio, name: String?) {
        // Without a name, the name dialog is shown; its result returns through onCreateNewPlaylist
        // with the name set.
        if (name == null) {
            showPlaylistNameDialog(audio)
            return
        }

        hideDialog()

        // The new playlist then goes through the normal add path, so the audio ends up as its
        // first track and the same cleanup and bus event follow.
        val playlistId = profileService.createCustomPlaylist(name)
        handleAddToPlaylistEvent(audio, playlistId)
    }

    /**
     * Only sheets that list playlists are refreshed, with the entry updated through byReplace; any
     * other open sheet is left untouched, so a late info response doesn't open a sheet.
     */
    open suspend fun onPlaylistInfoUpdated(info: PlaylistInfo) {
        when (val sheet = activeSheet) {
            is AudioSheet.AddToPlaylist -> {
                val upd = sheet.copy(playlists = sheet.playlists.byReplace(info))
                showAudioSheet(upd)
            }

            is AudioSheet.Playlists -> {
                val upd = sheet.copy(playlists = sheet.playlists.byReplace(info))
                showAudioSheet(upd)
            }

            else -> {}
        }
    }

    private suspend fun handleRequestInfoEvent(info: PlaylistInfo, force: Boolean) {
        // The requester's result is applied to the open sheet through the overridable update hook.
        playlistInfoRequester.requestInfo(info, force)
            .also { onPlaylistInfoUpdated(it) }
    }

    private suspend fun showPlaylistNameDialog(audio: Audio) {
        showDialog(AudioDialog.PlaylistName(audio))
    }

    private suspend fun showAddToPlaylistSheet(audio: Audio, list: List<PlaylistInfo>) {
        val sheet = AudioSheet.AddToPlaylist(audio, list.toPersistentList())
        showAudioSheet(sheet)
    }

    /**
     * Lets each subclass carry AudioEvent inside its own event type E, which sendEvent accepts.
     */
    protected abstract fun wrapAudioEvent(event: AudioEvent): E

    override fun onLikeClick(audio: Audio) {
        sendAudioEvent(AudioEvent.OnLikeClick(audio))
    }

    /**
     * Every public callback ends here, so callbacks only queue events and all side effects happen
     * later in handleAudioEvent.
     */
    private fun sendAudioEvent(event: AudioEvent) {
        sendEvent(wrapAudioEvent(event))
    }

    override fun openUrl(url: String) {
        sendAudioEvent(AudioEvent.OpenUrl(url))
    }

    private suspend fun showAudioSheet(sheet: AudioSheet) {
        showSheet(sheet)
    }

    override fun onAddToQueue(audio: Audio) {
        sendAudioEvent(AudioEvent.AddToQueue(audio))
    }

    override fun onShareClick(audio: Audio) {
        sendAudioEvent(AudioEvent.ShareAudio(audio))
    }

    /**
     * Shared by onSelect, which has a target id, and onAddToPlaylist, whose null id leads to the
     * playlist picker.
     */
    private fun addToPlaylist(audio: Audio, playlistId: Playlist.Id?) {
        sendAudioEvent(AudioEvent.AddToPlaylist(audio, playlistId))
    }

    override fun onSelect(audio: Audio, playlist: Playlist) {
        addToPlaylist(audio, playlist.id)
    }

    override fun onAddToPlaylist(audio: Audio) {
        addToPlaylist(audio, null)
    }

    override fun onCreateNewPlaylist(audio: Audio, name: String?) {
        sendAudioEvent(AudioEvent.CreatePlaylist(audio, name))
    }

    override fun onRequestInfo(playlistInfo: PlaylistInfo, force: Boolean) {
        sendAudioEvent(AudioEvent.RequestInfo(playlistInfo, force))
    }

    override fun onShowCreator(id: Creator.Id) {
        sendAudioEvent(AudioEvent.ShowCreator(id))
    }

    override fun onShowOtherPlaylists(playlists: List<Playlist>) {
        sendAudioEvent(AudioEvent.ShowPlaylists(playlists))
    }

    fun showAudioActions(audio: Audio, playlistId: Playlist.Id?) {
        sendAudioEvent(AudioEvent.ShowAudioActions(audio, playlistId))
    }

    fun showPlaylistActions(playlist: PlaylistInfo) {
        sendAudioEvent(AudioEvent.ShowPlaylistActions(playlist))
    }

    override fun openPlaylist(playlist: Playlist) {
        sendAudioEvent(AudioEvent.OpenPlaylist(playlist.id))
    }

    override fun onAddPlaylistToQueue(playlist: Playlist) {
        sendAudioEvent(AudioEvent.AddPlaylistToQueue(playlist))
    }

    override fun onDownloadTracks(tracks: List<Audio>) {
        sendAudioEvent(AudioEvent.DownloadTracks(tracks))
    }

    override fun onSharePlaylistClick(playlist: Playlist) {
        sendAudioEvent(AudioEvent.SharePlaylist(playlist))
    }

    override fun onDownloadAudio(audio: Audio) {
        sendAudioEvent(AudioEvent.DownloadAudio(audio))
    }

    override fun deleteDownloaded(audio: Audio) {
        sendAudioEvent(AudioEvent.DeleteDownloaded(audio))
    }

    override fun confirmDelete(audio: Audio, confirm: Boolean) {
        sendAudioEvent(AudioEvent.ConfirmDelete(audio, confirm))
    }

    /**
     * List overload of confirmDelete, mapped to the multi-track confirmation event.
     */
    override fun confirmDelete(tracks: List<Audio>, confirm: Boolean) {
        sendAudioEvent(AudioEvent.ConfirmDeleteTracks(tracks, confirm))
    }

    override fun openSettings(open: Boolean) {
        sendAudioEvent(AudioEvent.OpenSettings(open))
    }

    override fun onDeleteDownloadedTracks(tracks: List<Audio>) {
        sendAudioEvent(AudioEvent.DeleteDownloadedTracks(tracks))
    }

    /**
     * Bundles all dependencies into one injected object, so subclasses pass a single constructor
     * argument; its eventBus and navigationRouter go to BaseViewModel.
     */
    class Initializer @Inject constructor(
        val downloadsManager: DownloadsManager<Audio, Audio.Id>,
        val creatorRepository: CreatorRepository,
        val profileService: ProfileService,
        val audioPlayer: QuarivioAudioPlayer,
        val shareService: ShareService,
        val playlistInfoRequester: PlaylistInfoRequester,
        val userAudioRepository: UserAudioRepository,
        val playlistRepository: PlaylistRepository,
        val intentHelper: IntentHelper,
        val eventBus: EventBus,
        val navigationRouter: NavigationRouter,
        val reviewManager: ReviewManager,
        val audioRepository: AudioRepository,
    )
}
