/*
 * Plays audio in the background behind a media session whose controllers load, queue and play
 * tracks through custom commands. The loaded tracks live in both the tracks list and the player's
 * playlist; load and addToQueue change both and notify the library root's subscribers. play runs
 * on the main thread, may insert an ad just before the chosen track, and keeps the wanted start
 * position in pendingStart until the listener reaches that track. The listener also removes spent
 * ads and sends play and pause events for tracks.
 */
package com.quarivio.domain.audio

import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.net.toUri
import androidx.core.os.BundleCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.quarivio.data.services.download.QuarivioDownloadService
import com.quarivio.domain.events.Event
import com.quarivio.domain.events.EventBus
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.AudioAd
import com.quarivio.domain.model.Membership
import com.quarivio.domain.repositories.AdsRepository
import com.quarivio.domain.services.DownloadsManager
import com.quarivio.presentation.appComponent
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Library root id; it is not numeric, so only track and ad items may be read with audioId.
 */
private const val MEDIA_ROOT = "com.quarivio.app.media_root"
/**
 * Only a bind intent with this action gets ServiceBinder; any other intent goes to the base
 * service's binding.
 */
private const val BIND_ACTION = "com.quarivio.app.bind_action"
private const val ACTION_LOAD_TRACKS = "com.quarivio.app.load_tracks"
private const val ACTION_PLAY = "com.quarivio.app.play"
private const val ACTION_ADD_TO_QUEUE = "com.quarivio.app.add_to_queue"
private const val ACTION_PLAY_AUDIO = "com.quarivio.app.play_audio"
private const val EXTRA_TRACKS = "tracks"
private const val EXTRA_AUDIO = "audio"
private const val EXTRA_AUDIO_ID = "audio_id"
private const val EXTRA_START_POSITION = "start_position"

/**
 * The audio id of a track item; an ad item carries the id of the track it stands before.
 */
val MediaItem.audioId: Audio.Id
    get() = Audio.Id(mediaId.toInt())

/**
 * Plays the audios in the background through its media session. Its library root lists the loaded
 * tracks; QuarivioAudioPlayer loads, plays and queues them with the custom commands of the
 * companion and binds with BIND_ACTION to read the player's position. A track that a user who is
 * not elite starts is preceded by an audio ad, during which the player reports isPlayingAd.
 */
@OptIn(UnstableApi::class)
class QuarivioAudioService : MediaLibraryService() {

    // Injected fields are lateinit and must not be read before appComponent.inject runs in
    // onCreate.
    @Inject
    internal lateinit var downloadsManager: DownloadsManager<Audio, Audio.Id>

    @Inject
    internal lateinit var eventBus: EventBus

    @Inject
    internal lateinit var adsRepository: AdsRepository

    // SupervisorJob keeps one failed coroutine from cancelling the whole scope; Main keeps player
    // calls on the thread that built the player.
    private val serviceScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineName("QuarivioAudioService"))

    private lateinit var player: Player
    private lateinit var session: MediaLibrarySession
    // Loaded and queued tracks in order, without ads; it feeds the library children and maps the
    // current item back to an Audio.
    private var tracks: List<Audio> = emptyList()
    // Track id and start in milliseconds, set while an ad plays before that track and cleared on
    // the next transition to a track.
    private var pendingStart: Pair<Audio.Id, Long>? = null

    // Gives a client in the same process direct access to the player, for example to read its
    // position.
    inner class ServiceBinder : Binder() {
        val player: Player get() = this@QuarivioAudioService.player
    }

    override fun onCreate() {
        super.onCreate()
        appComponent.inject(this)
        // The true flag lets the player handle audio focus; noisy handling pauses playback when
        // output falls back to the speaker, as when headphones are unplugged.
        val exoPlayer = ExoPlayer.Builder(this)
            .setMediaSourceFactory(
                // Downloaded audios are read from the download cache, the rest is streamed.
                DefaultMediaSourceFactory(this)
                    .setDataSourceFactory(QuarivioDownloadService.getDataSourceFactory(this))
            )
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_SPEECH)
                    .build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()
        // Ad answers come from the current item's tag; every other call passes through to the
        // ExoPlayer unchanged.
        player = object : ForwardingPlayer(exoPlayer) {
            // An ad is an item of the queue: it is the one ad of its own ad group, as media3's
            // session requires of a player that plays an ad.
            override fun isPlayingAd() = currentMediaItem.isAd()
            override fun getCurrentAdGroupIndex() = if (isPlayingAd) 0 else C.INDEX_UNSET
            override fun getCurrentAdIndexInAdGroup() = if (isPlayingAd) 0 else C.INDEX_UNSET
        }
        player.addListener(playerListener)
        session = MediaLibrarySession.Builder(this, player, sessionCallback).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibrarySession =
        session

    override fun onBind(intent: Intent?): IBinder? =
        if (intent?.action == BIND_ACTION) ServiceBinder() else super.onBind(intent)

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // The audio from playAudio replaces the whole queue and plays from zero; without the extra
        // nothing changes.
        if (intent?.action == ACTION_PLAY_AUDIO) {
            IntentCompat.getParcelableExtra(intent, EXTRA_AUDIO, Audio::class.java)?.let {
                load(listOf(it))
                play(it.id, Duration.ZERO)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onDestroy() {
        // Cancelling first stops a play coroutine still waiting for ads from touching the released
        // player; the session is released before the player it wraps.
        serviceScope.cancel()
        session.release()
        player.release()
        super.onDestroy()
    }

    // Only the ad items built in play carry an AudioAd tag; a null or untagged item counts as a
    // track.
    private fun MediaItem?.isAd() = this?.localConfiguration?.tag is AudioAd

    // The media id is the decimal audio id: Audio.Id(42) gives "42", which audioId reads back as
    // 42.
    private fun Audio.toMediaItem() = MediaItem.Builder()
        .setMediaId(id.value.toString())
        .setUri(audioUrl)
        .setMediaMetadata(
            MediaMetadata.Builder()
                .setTitle(title)
                .setArtist(creatorTitle)
                .setArtworkUri(imageUrl?.toUri())
                .setIsBrowsable(false)
                .setIsPlayable(true)
                .build()
        )
        .build()

    private fun notifyTracksChanged() {
        // Passes the new child count, e.g. 3 after loading three tracks.
        session.notifyChildrenChanged(MEDIA_ROOT, tracks.size, null)
    }

    // Replaces list and playlist and prepares the player, but does not start playback by itself.
    private fun load(audios: List<Audio>) {
        tracks = audios
        player.setMediaItems(audios.map { it.toMediaItem() })
        player.prepare()
        notifyTracksChanged()
    }

    // Appends without interrupting what is playing; an empty list adds nothing but still notifies
    // subscribers.
    private fun addToQueue(audios: List<Audio>) {
        tracks = tracks + audios
        player.addMediaItems(audios.map { it.toMediaItem() })
        notifyTracksChanged()
    }

    // Returns at once; the ad fetch, the seek and the start happen later in serviceScope.
    private fun play(id: Audio.Id, startPosition: Duration) {
        serviceScope.launch {
            // No ad for elite users; otherwise a failed fetch or an empty list also yields none,
            // and a non-empty list gives one at random.
            val ad = if (Membership.isElite()) null
            else runCatching { adsRepository.getAds() }.getOrNull()?.randomOrNull()
            // The search runs after the fetch, so queue changes made meanwhile count; ads are
            // skipped because they share their track's media id. A track not in the playlist is
            // not played.
            val index = (0 until player.mediaItemCount)
                .firstOrNull { !player.getMediaItemAt(it).isAd() && player.getMediaItemAt(it).audioId == id }
                ?: return@launch
            if (ad != null) {
                // Inserting at index puts the ad right before the track, which moves to index + 1.
                player.addMediaItem(
                    index,
                    MediaItem.Builder()
                        .setMediaId(id.value.toString())
                        .setUri(ad.audioUrl)
                        .setTag(ad)
                        .setMediaMetadata(MediaMetadata.Builder().setTitle(ad.title).build())
                        .build()
                )
                // The track's start waits here, e.g. 1 min 30 s is kept as 90000 ms, while the ad
                // itself starts at 0.
                pendingStart = id to startPosition.inWholeMilliseconds
                player.seekTo(index, 0)
            } else {
                player.seekTo(index, startPosition.inWholeMilliseconds)
            }
            player.play()
        }
    }

    private val playerListener = object : Player.Listener {
        // Removing from the last index down keeps the indices still to visit valid; the current
        // item stays even when it is an ad.
        override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
            // An ad plays once: it leaves the playlist when playback moves on.
            (player.mediaItemCount - 1 downTo 0)
                .filter { it != player.currentMediaItemIndex && player.getMediaItemAt(it).isAd() }
                .forEach { player.removeMediaItem(it) }
            // After an ad, its track starts at the position that was asked for.
            if (mediaItem != null && !mediaItem.isAd()) {
                // A pending start applies only to the track it was saved for; moving to any other
                // track drops it.
                pendingStart?.takeIf { it.first == mediaItem.audioId }?.let { player.seekTo(it.second) }
                pendingStart = null
            }
        }

        // Ads send no events, and neither do items missing from tracks; each play or pause sends
        // one event with the matching Audio.
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            val item = player.currentMediaItem?.takeUnless { it.isAd() } ?: return
            val audio = tracks.firstOrNull { it.id == item.audioId } ?: return
            eventBus.send(if (isPlaying) Event.AcContentPlay(audio) else Event.AcContentPause(audio))
        }
    }

    private val sessionCallback = object : MediaLibrarySession.Callback {
        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo
        ): MediaSession.ConnectionResult {
            // The library defaults are extended with the three custom actions; ACTION_PLAY_AUDIO
            // is not granted and works only as a start intent.
            val commands = MediaSession.ConnectionResult.DEFAULT_SESSION_AND_LIBRARY_COMMANDS
                .buildUpon()
                .add(SessionCommand(ACTION_LOAD_TRACKS, Bundle.EMPTY))
                .add(SessionCommand(ACTION_PLAY, Bundle.EMPTY))
                .add(SessionCommand(ACTION_ADD_TO_QUEUE, Bundle.EMPTY))
                .build()
            return MediaSession.ConnectionResult.AcceptedResultBuilder(session)
                .setAvailableSessionCommands(commands)
                .build()
        }

        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle
        ): ListenableFuture<SessionResult> {
            // Commands from the companion carry their data in customExtras; args is used only when
            // a controller sends a non-empty one.
            val extras = if (args.isEmpty) customCommand.customExtras else args
            // Set before any read, or the Audio parcelables in the bundle cannot be unparcelled.
            extras.classLoader = Audio::class.java.classLoader
            when (customCommand.customAction) {
                ACTION_LOAD_TRACKS -> load(extras.getTracks())
                ACTION_ADD_TO_QUEUE -> addToQueue(extras.getTracks())
                // Missing keys read as 0, so a play command without extras looks for audio id 0
                // and starts at 0.
                ACTION_PLAY -> play(
                    Audio.Id(extras.getInt(EXTRA_AUDIO_ID)),
                    extras.getLong(EXTRA_START_POSITION).milliseconds
                )
                else -> return Futures.immediateFuture(SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED))
            }
            // Success means the command was taken, not that playback began.
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }

        override fun onGetLibraryRoot(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<MediaItem>> = Futures.immediateFuture(
            LibraryResult.ofItem(
                MediaItem.Builder()
                    .setMediaId(MEDIA_ROOT)
                    .setMediaMetadata(
                        MediaMetadata.Builder().setIsBrowsable(true).setIsPlayable(false).build()
                    )
                    .build(),
                params
            )
        )

        override fun onSubscribe(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<Void>> = Futures.immediateFuture(LibraryResult.ofVoid())

        // Ignores parentId, page and pageSize: each call returns all tracks as new items, and an
        // empty list before any load.
        override fun onGetChildren(
            session: MediaLibrarySession,
            browser: MediaSession.ControllerInfo,
            parentId: String,
            page: Int,
            pageSize: Int,
            params: LibraryParams?
        ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = Futures.immediateFuture(
            LibraryResult.ofItemList(ImmutableList.copyOf(tracks.map { it.toMediaItem() }), params)
        )
    }

    // A missing key gives an empty list.
    private fun Bundle.getTracks(): List<Audio> =
        BundleCompat.getParcelableArrayList(this, EXTRA_TRACKS, Audio::class.java).orEmpty()

    companion object {
        private fun tracksExtras(tracks: List<Audio>) =
            Bundle().apply { putParcelableArrayList(EXTRA_TRACKS, ArrayList(tracks)) }

        fun loadTracksCommand(tracks: List<Audio>) =
            SessionCommand(ACTION_LOAD_TRACKS, tracksExtras(tracks))

        // Only whole milliseconds are kept: 2.5 s travels as 2500.
        fun playCommand(id: Audio.Id, startPosition: Duration) = SessionCommand(
            ACTION_PLAY,
            Bundle().apply {
                putInt(EXTRA_AUDIO_ID, id.value)
                putLong(EXTRA_START_POSITION, startPosition.inWholeMilliseconds)
            }
        )

        fun addToQueueCommand(audios: List<Audio>) =
            SessionCommand(ACTION_ADD_TO_QUEUE, tracksExtras(audios))

        /**
         * Starts the service playing this one audio, as the alarm does from the background.
         */
        fun playAudio(context: Context, audio: Audio) {
            // Starting it as a foreground service lets a caller in the background start playback;
            // onStartCommand then handles the intent.
            ContextCompat.startForegroundService(
                context,
                Intent(context, QuarivioAudioService::class.java)
                    .setAction(ACTION_PLAY_AUDIO)
                    .putExtra(EXTRA_AUDIO, audio)
            )
        }
    }
}
