/*
 * Connects one activity to the audio library service through a Media3 MediaBrowser, copies the
 * service player's state into StateFlows and turns user actions into player calls or custom
 * session commands. Once initialize has registered the lifecycle callbacks, the browser is built
 * when the activity starts and released when it stops. When the browser connects, it subscribes to
 * the media root, loads the track list, adds player listeners, replays queued commands, binds to
 * the service for direct player access and reads the current state. Playback info is rebuilt on
 * each player event. While the player is playing, a coroutine also refreshes the position every
 * 200 ms from the bound player.
 */
package com.quarivio.domain.audio

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.media.AudioManager
import android.os.Bundle
import android.os.IBinder
import androidx.core.content.ContextCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.session.MediaBrowser
import androidx.media3.session.MediaController
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionToken
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.MoreExecutors
import com.quarivio.di.NoAuthScope
import com.quarivio.domain.audio.PlaybackInfo.Companion.getBufferingInfo
import com.quarivio.domain.audio.PlaybackInfo.Companion.getPlayInfo
import com.quarivio.domain.audio.PlaybackInfo.State.Buffering
import com.quarivio.domain.audio.PlaybackInfo.State.Pause
import com.quarivio.domain.audio.PlaybackInfo.State.Play
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.other.addActivityLifecycleCallbacks
import com.quarivio.presentation.other.removeActivityLifecycleCallbacks
import io.github.aakira.napier.Napier
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Bound to a single activity: the lifecycle callbacks compare by identity and ignore events from
 * any other activity in the application.
 */
@NoAuthScope
class QuarivioAudioPlayer @Inject constructor(
    private val activity: Activity,
) {

    /*---------------*/
    /*--Coroutines--*/

    private val playerScope = CoroutineScope(
        Dispatchers.Main + SupervisorJob() + CoroutineName("QuarivioAudioPlayer")
    )

    /*------------*/
    /*--Service--*/

    private var servicePlayer: Player? = null
    /**
     * Set by initializeController and cleared in onActivityStopped; getMediaController yields a
     * browser only after this future has completed without an ExecutionException.
     */
    private var controllerFuture: ListenableFuture<MediaBrowser>? = null

    /*-------------*/
    /*--Requests--*/

    private var requesterJob: Job? = null

    /*------------*/
    /*--Flows--*/

    private val _playbackInfoFlow = MutableStateFlow<PlaybackInfo?>(null)
    /**
     * Null when the player is idle, ended or in an unknown state, or when it is buffering or ready
     * but has no current media item.
     */
    val playbackInfoFlow: StateFlow<PlaybackInfo?> = _playbackInfoFlow.asStateFlow()
    private val currentPlaybackInfo: PlaybackInfo?
        get() = playbackInfoFlow.value
    private fun updatePlaybackInfo(playbackInfo: PlaybackInfo?) {
        _playbackInfoFlow.value = playbackInfo
    }

    private val _shuffleFlow = MutableStateFlow(false)
    val shuffleFlow: StateFlow<Boolean> = _shuffleFlow.asStateFlow()
    /**
     * Any repeat mode other than REPEAT_MODE_OFF is reported as true, although setRepeat itself
     * only ever writes REPEAT_MODE_ONE or REPEAT_MODE_OFF.
     */
    private val _repeatFlow = MutableStateFlow(false)
    val repeatFlow: StateFlow<Boolean> = _repeatFlow.asStateFlow()

    /**
     * Written from three places: load sets it right away from the tracks passed in, and the
     * initial getChildren result and onChildrenChanged later replace it with what the service
     * reports.
     */
    private val _tracksFlow = MutableStateFlow<List<Audio.Id>>(emptyList())
    val tracksFlow: StateFlow<List<Audio.Id>> = _tracksFlow.asStateFlow()

    /*-----------------------*/
    /*--Binding/Controller--*/

    private fun getMediaController(): MediaBrowser? = controllerFuture?.let {
        // While the connection is still pending, this returns null, so every action below does
        // nothing until onControllerConnected has run.
        if (it.isDone) {
            try {
                it.get()
            } catch (e: ExecutionException) {
                // A failed connection is logged and then treated exactly like no controller.
                Napier.w("Cannot get mediaController", e, tag = "QuarivioAudioPlayer")
                null
            }
        } else null
    }

    /**
     * Registers the callbacks only. The controller is created in onActivityStarted, so an activity
     * that has already started gets no controller until its next start.
     */
    fun initialize() {
        activity.addActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            Napier.d("onActivityStarted", tag = "QuarivioAudioPlayer")
            if (activity == this@QuarivioAudioPlayer.activity) {
                initializeController()
            }
        }

        override fun onActivityResumed(activity: Activity) {
            if (activity == this@QuarivioAudioPlayer.activity) {
                // While this activity is resumed, the hardware volume keys adjust the music
                // stream.
                activity.volumeControlStream = AudioManager.STREAM_MUSIC
            }
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            if (activity == this@QuarivioAudioPlayer.activity) {
                Napier.d("onActivityStopped", tag = "QuarivioAudioPlayer")
                // Unsubscribing has to come before the release below, because clearing
                // controllerFuture makes getMediaController return null from then on.
                getMediaController()?.unsubscribe("com.quarivio.app.media_root")
                controllerFuture?.let {
                    MediaController.releaseFuture(it)
                    controllerFuture = null
                }
                unbindQuarivioAudioService()
                // Stops the polling coroutine, since the bound player it reads from has just been
                // dropped by the unbind.
                startPositionRequester(false)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {
            if (activity == this@QuarivioAudioPlayer.activity) {
                // Detaches the callbacks so they stop running for this activity once it is
                // destroyed.
                activity.removeActivityLifecycleCallbacks(this)
            }
        }
    }

    /**
     * Each start builds a new browser future for the service component; the previous one was
     * released in onActivityStopped.
     */
    private fun initializeController() {
        Napier.d("Initialize controller", tag = "QuarivioAudioPlayer")
        val context = activity.applicationContext
        val sessionToken = SessionToken(
            context,
            ComponentName(context, QuarivioAudioService::class.java)
        )
        val controllerFuture =
            MediaBrowser.Builder(context, sessionToken)
                .setListener(object : MediaBrowser.Listener {
                    override fun onChildrenChanged(
                        browser: MediaBrowser,
                        parentId: String,
                        itemCount: Int,
                        params: MediaLibraryService.LibraryParams?
                    ) {
                        // Requests the whole child list in one page, from index 0 with page size
                        // Int.MAX_VALUE. The listener runs on the main executor, and a null result
                        // or a null value becomes an empty list.
                        val future = browser.getChildren(parentId, 0, Int.MAX_VALUE, null)
                        future.addListener(
                            {
                                _tracksFlow.value =
                                    future.get()?.value
                                        ?.map {
                                            it.audioId
                                        } ?: emptyList()
                            },
                            ContextCompat.getMainExecutor(activity)
                        )
                    }
                })
                .buildAsync()

        // The direct executor runs onControllerConnected on whichever thread completes the future.
        // It also runs when the connection fails, and in that case getMediaController returns null
        // and it exits early.
        controllerFuture.addListener(
            ::onControllerConnected,
            MoreExecutors.directExecutor()
        )
        this.controllerFuture = controllerFuture
    }

    /**
     * Runs the connection setup in a fixed order: subscribe, fetch the children, add the
     * listeners, flush the queued commands, bind the service, then read the initial state.
     */
    private fun onControllerConnected() {
        val mediaController = getMediaController() ?: return

        Napier.d("onControllerConnected", tag = "QuarivioAudioPlayer")

        // The subscription is what makes the service send onChildrenChanged for the root, which
        // the browser listener above handles.
        mediaController.subscribe("com.quarivio.app.media_root", null)

        // First fetch of the list, because the subscription only reports later changes.
        val itemListFuture = mediaController.getChildren(
            "com.quarivio.app.media_root", 0, Int.MAX_VALUE, null
        )
        itemListFuture.addListener(
            {
                val audioIds = itemListFuture.get().value
                    ?.map {
                        it.audioId
                    } ?: emptyList()
                if (tracksFlow.value != audioIds) {
                    _tracksFlow.value = audioIds
                }
            },
            MoreExecutors.directExecutor()
        )

        mediaController.addListener(object : Player.Listener {

            override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                Napier.d(
                    "onMediaItemTransition ${mediaItem?.mediaId} | $reason",
                    tag = "QuarivioAudioPlayer"
                )
                // Passes the new item explicitly; the other callbacks use the default parameter,
                // which reads currentMediaItem from the controller.
                updateCurrentPlaybackState(mediaItem)
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                Napier.d("onPlaybackStateChanged: $playbackState", tag = "QuarivioAudioPlayer")
                updateCurrentPlaybackState()
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                Napier.d("onIsPlayingChanged: $isPlaying", tag = "QuarivioAudioPlayer")
                updateCurrentPlaybackState()
            }

            override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
                Napier.d("onShuffleModeEnabledChanged $shuffleModeEnabled", tag = "QuarivioAudioPlayer")
                _shuffleFlow.value = shuffleModeEnabled
            }

            override fun onRepeatModeChanged(repeatMode: Int) {
                Napier.d("onRepeatModeChanged $repeatMode", tag = "QuarivioAudioPlayer")
                _repeatFlow.value = repeatMode != Player.REPEAT_MODE_OFF
            }
        })

        // Commands issued before the connection are replayed in the order they were issued, for
        // example a load followed by a play.
        sendPendingCommands()

        // Binds for direct access to the player, which the position requester polls without going
        // through the session.
        bindQuarivioAudioService()

        // The listeners only fire on changes, so the state that already holds at connection time
        // is read once here.
        updateCurrentPlaybackState()
    }

    private fun updateCurrentPlaybackState(
        mediaItem: MediaItem? = getMediaController()?.currentMediaItem
    ) {
        val controller = getMediaController() ?: return
        // Example of the buffering branch: info for track A at 30 s, then buffering on A keeps 30
        // s and the duration and only switches the state to Buffering. Buffering on a different
        // track B builds new buffering info for B instead.
        val playbackInfo = when (controller.playbackState) {
            Player.STATE_BUFFERING -> {
                val currentInfo = currentPlaybackInfo
                if (currentInfo != null) {
                    if (currentInfo.audioId == mediaItem?.audioId) {
                        currentInfo.copy(state = Buffering)
                    } else {
                        mediaItem?.run {
                            getBufferingInfo(
                                audioId = audioId,
                                isAdPlaying = controller.isPlayingAd
                            )
                        }
                    }
                } else {
                    mediaItem?.run {
                        getBufferingInfo(
                            audioId = audioId,
                            isAdPlaying = controller.isPlayingAd
                        )
                    }
                }
            }
            Player.STATE_ENDED -> null
            Player.STATE_IDLE -> null
            // Position and duration are read from the controller in milliseconds, and Play or
            // Pause follows isPlaying.
            Player.STATE_READY -> {
                mediaItem?.run {
                    getPlayInfo(
                        audioId,
                        position = controller.contentPosition.milliseconds,
                        duration = controller.duration.milliseconds,
                        isAdPlaying = controller.isPlayingAd,
                        playState = if (controller.isPlaying) Play else Pause
                    )
                }
            }
            else -> null
        }
        Napier.d("playback state: $playbackInfo", tag = "QuarivioAudioPlayer")
        updatePlaybackInfo(playbackInfo)
        // Polling runs only while the player is playing; each call with true restarts it, and each
        // call with false stops it.
        startPositionRequester(controller.isPlaying)
    }

    /*-------------*/
    /*--Commands--*/

    private val pendingCommands = ArrayList<SessionCommand>()

    /**
     * sendCommand is called only after a controller exists, so nothing is added back to the list
     * while it is being iterated. The list is then cleared.
     */
    private fun sendPendingCommands() {
        Napier.d(
            "Send pending commands: ${pendingCommands.map { it.customAction }}",
            tag = "QuarivioAudioPlayer"
        )
        pendingCommands.forEach {
            sendCommand(it)
        }
        pendingCommands.clear()
    }

    /**
     * The result is null only when there is no controller, and then the command is queued for
     * sendPendingCommands. The future returned by the session is not observed.
     */
    private fun sendCommand(command: SessionCommand) {
        Napier.d("Send command: ${command.customAction}", tag = "QuarivioAudioPlayer")
        val result = getMediaController()
            ?.sendCustomCommand(command, command.customExtras)
        if (result == null) {
            pendingCommands.add(command)
            Napier.d("...add to pending", tag = "QuarivioAudioPlayer")
        }
    }

    /*-----------*/
    /*--Player--*/

    private val playerServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
            // A binder of any other type leaves servicePlayer null, and the requester then just
            // waits.
            servicePlayer = (service as? QuarivioAudioService.ServiceBinder)?.player
            Napier.d("onServiceConnected", tag = "QuarivioAudioPlayer")
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            servicePlayer = null
            Napier.d("onServiceDisconnected", tag = "QuarivioAudioPlayer")
        }

        override fun onBindingDied(componentName: ComponentName?) {
            servicePlayer = null
            Napier.d("onBindingDied", tag = "QuarivioAudioPlayer")
        }
    }

    /**
     * This follows the bindService call, not servicePlayer, so unbinding happens even before
     * onServiceConnected has delivered a player or after the service process died.
     */
    private var isBound = false

    private fun bindQuarivioAudioService() {
        Napier.d("Bind service", tag = "QuarivioAudioPlayer")
        // BIND_AUTO_CREATE starts the service if it is not running. The custom action goes on the
        // Intent, and the service receives that Intent in onBind.
        activity.bindService(
            Intent(
                activity,
                QuarivioAudioService::class.java
            ).apply {
                action = "com.quarivio.app.bind_action"
            },
            playerServiceConnection,
            Context.BIND_AUTO_CREATE
        )
        isBound = true
    }

    private fun unbindQuarivioAudioService() {
        // The guard makes a second stop, or a stop before any bind, skip unbindService.
        if (isBound) {
            Napier.d("Unbind service", tag = "QuarivioAudioPlayer")
            activity.unbindService(playerServiceConnection)
            servicePlayer = null
            isBound = false
        }
    }

    private fun startPositionRequester(start: Boolean) {
        Napier.d("startPositionRequester: $start", tag = "QuarivioAudioPlayer")
        // At most one requester runs at a time: any earlier job is cancelled before the new one is
        // launched.
        if (start) {
            requesterJob?.let {
                it.cancel()
            }
            requesterJob = playerScope.launch {
                // The track id is captured once, at launch; the loop ends as soon as the service
                // reports a different item or the playback info becomes null.
                val audioId = currentPlaybackInfo?.audioId
                Napier.d("requesting position...", tag = "QuarivioAudioPlayer")
                // Runs on the main dispatcher. Each pass either updates the info or, while no
                // service player is bound yet, does nothing and sleeps 200 ms.
                while (true) {
                    servicePlayer?.run {
                        val position = currentPosition
                        val serviceAudioId = currentMediaItem?.audioId
                        val currentInfo = currentPlaybackInfo
                        // Stop polling once the service has moved on to another track
                        if (currentInfo == null || serviceAudioId != audioId) {
                            Napier.d("Cancel position requesting", tag = "QuarivioAudioPlayer")
                            requesterJob = null
                            return@launch
                        }
                        // Copies the existing info and keeps its state, replacing only the
                        // position, the duration and the ad flag taken from the bound player.
                        updatePlaybackInfo(
                            currentInfo.copy(
                                position = position.milliseconds,
                                duration = duration.milliseconds,
                                adMode = isPlayingAd
                            )
                        )
                    }
                    delay(200.milliseconds)
                }
            }
        } else {
            requesterJob?.let {
                it.cancel()
                requesterJob = null
            }
        }
    }

    /*------------*/
    /*--Actions--*/

    fun load(tracks: List<Audio>) {
        // The track list is published immediately instead of waiting for the service to report its
        // children, even if the command is still queued.
        sendCommand(QuarivioAudioService.loadTracksCommand(tracks))
        _tracksFlow.value = tracks.map { it.id }
    }

    fun play(id: Audio.Id, startPosition: Duration = Duration.ZERO) {
        // Goes through a custom command, so it is queued rather than dropped when no controller is
        // connected.
        sendCommand(QuarivioAudioService.playCommand(id, startPosition))
    }

    fun addToQueue(audios: List<Audio>) {
        sendCommand(QuarivioAudioService.addToQueueCommand(audios))
    }

    fun onPlayPauseClicked() {
        // Decides the toggle from the controller's current isPlaying; without a controller nothing
        // happens.
        if (getMediaController()?.isPlaying == true) {
            getMediaController()?.pause()
        } else {
            getMediaController()?.play()
        }
    }

    fun setShuffle(value: Boolean) {
        getMediaController()?.run {
            shuffleModeEnabled = value
        }
    }

    fun setRepeat(value: Boolean) {
        getMediaController()?.run {
            // true selects repeating the single current item, not the whole list.
            repeatMode = if (value) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }
    }

    fun seekTo(position: Duration) {
        Napier.d("SeekTo: $position", tag = "QuarivioAudioPlayer")
        getMediaController()?.run {
            seekTo(position.inWholeMilliseconds)
        }
        // The shown position is updated right away instead of waiting for the next poll, even when
        // no controller exists; if there is no playback info, the flow stays null.
        updatePlaybackInfo(currentPlaybackInfo?.copy(position = position))
    }

    fun skipToNext() {
        getMediaController()?.run {
            // Delegates to the controller's seekToNext; without a controller this does nothing.
            seekToNext()
        }
    }

    fun pause() {
        getMediaController()?.run {
            // Unlike onPlayPauseClicked, this only ever pauses; it does nothing without a
            // controller.
            pause()
        }
    }
}
