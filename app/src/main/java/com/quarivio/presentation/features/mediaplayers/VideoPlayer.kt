/*
 * Shows a list of videos as full-screen pages, one player per page, with Compose controls drawn
 * over them and an optional pre-paywall overlay that pauses playback. VideoPlayerPopup collects
 * the view model's UI state and dialog flows, keeps the screen on, and shows the pager only while
 * the state says it is visible. The pager keeps one VideoPagerAdapter for as long as it is
 * composed, and sends page selection, position polls, play toggles and button taps to
 * VideoPlayerActions. A single controlsVisible state is toggled by taps on a page, cleared by taps
 * on the overlay and forced on by the pre-paywall. A separate VideoPlayer plus rememberExoPlayer
 * pair renders one player whose lifetime is tied to composition.
 */
package com.quarivio.presentation.features.mediaplayers

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.quarivio.R
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Video
import com.quarivio.domain.services.ExoPlayerBuilder
import com.quarivio.presentation.common.ActionButton
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.model.VideoInfo
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.directPaywallBackground
import com.quarivio.presentation.theme.whiteTransparent25
import com.quarivio.presentation.theme.whiteTransparent60
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.collections.immutable.ImmutableList

private const val TAG = "VideoPlayer"
/**
 * Milliseconds between position polls of the selected page, so a value of 250 reports the position
 * to actions.onPositionChanged four times per second.
 */
private const val POSITION_DELAY = 250L

/**
 * No default is supplied, so reading this without an enclosing provider throws with this message.
 */
val LocalExoPlayerBuilder = compositionLocalOf<ExoPlayerBuilder> { error("Provide ExoPlayerBuilder") }
/**
 * Same as above: the window has to be provided, because reading it without a provider throws.
 */
val LocalWindow = compositionLocalOf<Window> { error("Provide window") }

@Composable
fun VideoPlayerPopup(viewModel: VideoPlayerViewModel) {
    // Both flows are read as Compose state, so each new value recomposes the popup.
    val uiState = viewModel.uiState.collectAsState()
    val dialog = viewModel.dialog.collectAsState()
    val window = LocalWindow.current

    // Keyed on the window so that the flag always sits on the current window. If the window
    // changes, the old one is cleared in onDispose before the new one is flagged.
    DisposableEffect(window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    // When visible turns false the pager leaves composition, and its DisposableEffect destroys the
    // adapter, releasing every player it built.
    if (uiState.value.visible) {
        VideoPager(uiState.value.videos, uiState.value.initialIndex, uiState.value.displayPrePaywall, viewModel)
    }

    // Shown whether or not the pager is visible, so dialogs can appear while the player is hidden.
    VideoDialog(dialog.value, viewModel)
}

@Composable
private fun VideoPager(
    videos: ImmutableList<VideoInfo>,
    initialIndex: Int,
    displayPrePaywall: Boolean,
    actions: VideoPlayerActions
) {
    val builder = LocalExoPlayerBuilder.current
    // Starts hidden. A tap on a page toggles it, a tap on the overlay clears it, and the
    // pre-paywall effect sets it.
    val controlsVisible = remember { mutableStateOf(false) }
    // Created once, with the first list. Later lists reach it only through updateVideos below.
    val adapter = remember {
        VideoPagerAdapter(
            videos = videos,
            builder = builder,
            actions = actions,
            controlsVisible = controlsVisible
        )
    }

    // Also runs on first composition; the list then has the same size as the adapter's own, so
    // only the infos are reassigned and no player is touched.
    LaunchedEffect(videos) {
        adapter.updateVideos(videos)
    }

    // The adapter lives exactly as long as this composable, and is destroyed when the pager leaves
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            adapter.destroy()
        }
    }

    Surface(modifier = Modifier.fillMaxSize(), color = Color.Black) {
        // The factory runs only once, so initialIndex takes effect only when the view is created,
        // not on later recompositions.
        AndroidView(factory = VideoPagerFactory(adapter, initialIndex, videos))

        AnimatedVisibility(
            visible = controlsVisible.value,
            modifier = Modifier.fillMaxSize(),
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // The adapter supplies the controls for its current page, drawn over the pager so they
            // fade in and out with controlsVisible.
            adapter.controlsComposable()
        }

        if (displayPrePaywall) {
            // Runs each time the pre-paywall enters composition. Every page is paused and the
            // controls are left showing, so once the overlay is gone the paused state is visible
            // and can be resumed.
            LaunchedEffect(Unit) {
                adapter.forEach {
                    it.autoPause()
                }
                controlsVisible.value = true
            }
            // Continue opens the paywall through the actions; the secondary text closes the
            // player.
            PrePaywall(actions::showPaywall, actions::onHidePlayer)
        }
    }
}

/**
 * Pages of the video pager, one PlayerView per video. Players are built when a page is first
 * bound and released in destroy. Only the selected page plays; its position is polled every
 * POSITION_DELAY ms for the view model's paywall checks.
 */
internal class VideoPagerAdapter(
    videos: ImmutableList<VideoInfo>,
    private val builder: ExoPlayerBuilder,
    private val actions: VideoPlayerActions,
    private val controlsVisible: MutableState<Boolean>,
) : RecyclerView.Adapter<VideoPagerAdapter.Page>(), Iterable<PlayerData> {

    /**
     * The holder's whole item view is the PlayerView, so binding only swaps which player it shows.
     */
    class Page(val view: PlayerView) : RecyclerView.ViewHolder(view)

    /**
     * One PlayerData per video, index-aligned with adapter positions. The list is replaced as a
     * whole when the video count changes.
     */
    private var pages = toPlayerData(videos)
    /**
     * Null before the first selection and after destroy. As Compose state, it recomposes
     * controlsComposable whenever the selected page changes.
     */
    val currentData = mutableStateOf<PlayerData?>(null)
    /**
     * Each page's end callback calls this var when it fires rather than capturing its current
     * value, so assigning a handler after construction still takes effect.
     */
    var onVideoEnded: (Int) -> Unit = {}

    /**
     * Posting to the main looper keeps polling on the same thread as the views and the player
     * calls made from Compose.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Re-posts itself after every run, even while nothing is selected. Only removeCallbacks in
     * onPageSelected or destroy stops the loop.
     */
    private val positionPoll = object : Runnable {
        override fun run() {
            currentData.value?.let {
                it.updatePosition()
                actions.onPositionChanged(it.info, it.position.value)
            }
            handler.postDelayed(this, POSITION_DELAY)
        }
    }

    /**
     * Each page's end callback captures its own index, so page 3 ending calls onVideoEnded(3).
     */
    private fun toPlayerData(videos: List<VideoInfo>) =
        videos.mapIndexed { index, info -> PlayerData(info, index, false) { onVideoEnded(index) } }

    /**
     * A list of the same size counts as the same videos in the same order: only the infos (for
     * example download status or likes) are refreshed and the players keep running. Any other
     * size, say 5 becoming 6, releases all five players, clears the selection and stops polling,
     * rebuilds the pages and rebinds every view. Nothing is polled again until onPageSelected
     * runs.
     */
    fun updateVideos(videos: ImmutableList<VideoInfo>) {
        if (videos.size == pages.size) {
            videos.forEachIndexed { index, info -> pages[index].info = info }
        } else {
            destroy()
            pages = toPlayerData(videos)
            notifyDataSetChanged()
        }
    }

    /**
     * Moving from page 2 to page 3 first saves page 2's position, pauses it and reports
     * onVideoChanged(2, position, duration, 3). Selecting the already current page skips that
     * report but still plays it. Removing callbacks before posting keeps exactly one poll loop
     * running.
     */
    fun onPageSelected(position: Int) {
        val old = currentData.value
        if (old != null && old.index != position) {
            old.updatePosition()
            old.pause(false)
            actions.onVideoChanged(old.index, old.position.value, old.duration.value, position)
        }
        val data = pages[position]
        currentData.value = data
        data.play(builder)
        handler.removeCallbacks(positionPoll)
        handler.post(positionPoll)
    }

    /**
     * Only pages whose player already exists are muted; a player built later for another page
     * keeps its volume.
     */
    fun mute() {
        pages.forEach { it.exoPlayer?.volume = 0f }
    }

    /**
     * Polling is stopped before the players are released, so the poll never reads a released
     * player.
     */
    fun destroy() {
        handler.removeCallbacks(positionPoll)
        currentData.value = null
        pages.forEach { it.exoPlayer?.release() }
    }

    /**
     * Lets callers walk every page's data, as the pre-paywall effect does to pause them all.
     */
    override fun iterator() = pages.iterator()

    override fun getItemCount() = pages.size

    /**
     * Every page is a full-size PlayerView without the built-in controller. Tapping it flips the
     * shared controls state that the Compose overlay watches.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Page(
        PlayerView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            useController = false
            resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS)
            setOnClickListener { controlsVisible.value = !controlsVisible.value }
        }
    )

    /**
     * Binding fetches the page's player from its PlayerData, building it through the builder when
     * needed, so scrolling a page into view is what creates its player.
     */
    override fun onBindViewHolder(holder: Page, position: Int) {
        holder.view.player = pages[position].getPlayer(builder)
    }

    /**
     * Only the view lets go of the player; the player stays in pages until destroy, so rebinding
     * the same position reuses it.
     */
    override fun onViewRecycled(holder: Page) {
        holder.view.player = null
    }

    /**
     * The controls of the selected page; a tap outside the buttons hides them again.
     */
    @Composable
    fun controlsComposable() {
        // Draws nothing until a page has been selected or after destroy.
        val data = currentData.value ?: return
        Box(Modifier.fillMaxSize().clickableWithoutRipple { controlsVisible.value = false }) {
            TopControls(data.info.video, actions::onHidePlayer)
            Box(Modifier.align(Alignment.Center)) {
                CenterControls(
                    isPaused = !data.isPlaying.value,
                    onSeekBy = { by ->
                        data.exoPlayer?.let { it.seekTo((it.currentPosition + by.inWholeMilliseconds).coerceAtLeast(0)) }
                    },
                    onTogglePlay = {
                        val playing = data.isPlaying.value
                        if (playing) data.pause(false) else data.play(builder)
                        actions.onTogglePlay(data.index, playing)
                    },
                )
            }
            BottomControls(
                position = data.position.value,
                duration = data.duration.value,
                status = data.info.downloadStatus,
                likedByMe = data.info.video.likedByMe,
                onSeekTo = { data.exoPlayer?.seekTo(it.inWholeMilliseconds) },
                onDownloadClick = { actions.onDownloadClick(data.index) },
                onShareClick = { actions.shareVideo(data.index) },
                onLikeClick = { actions.onLikeClick(data.index) },
            )
        }
    }
}

/**
 * Pauses a page for the pre-paywall, leaving it paused until the user plays it again.
 */
internal fun PlayerData.autoPause() = pause(false)

@Composable
private fun PrePaywall(onContinue: () -> Unit, onClose: () -> Unit) {
    // The empty click handler takes every tap on the overlay, so taps never reach the pager or the
    // controls below it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(directPaywallBackground)
            .clickableWithoutRipple(onClick = {}),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.big_pause),
            contentDescription = null
        )
        Text(
            modifier = Modifier.padding(top = 35.dp),
            text = stringResource(R.string.video_paywall_text1),
            color = Color.White,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier.padding(top = 20.dp),
            text = stringResource(R.string.video_paywall_text2),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center
        )
        QuarivioButton(
            modifier = Modifier
                .padding(top = 35.dp)
                .width(300.dp),
            height = 50.dp,
            onClick = onContinue,
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(R.string.continue_to_watch),
                    color = Color.Black,
                    fontWeight = FontWeight.Bold,
                    fontSize = 18.sp
                )
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_right),
                    contentDescription = null
                )
            }
        }
        Text(
            modifier = Modifier
                .padding(top = 14.dp)
                .clickableWithoutRipple(onClick = onClose),
            text = stringResource(R.string.may_be_later),
            color = whiteTransparent60,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}

/**
 * Renders the pre-paywall with empty callbacks for the design preview.
 */
@Preview
@Composable
private fun PrePaywallAPreview() {
    QuariVioTheme {
        PrePaywall({}, {})
    }
}

/**
 * Shows holder.player in a PlayerView. With clipBounds set, drawing is clipped to the view's
 * measured size.
 */
@Composable
fun VideoPlayer(holder: PlayerHolder, clipBounds: Boolean, modifier: Modifier) {
    val context = LocalContext.current
    // Null until the first measure pass reports a size.
    val viewSize = remember { mutableStateOf<IntSize?>(null) }
    // The size is only tracked when clipping is requested. Otherwise update never has a size and
    // never touches clipBounds.
    val modifier1 = if (clipBounds) {
        modifier.onSizeChanged { size -> viewSize.value = size }
    } else {
        modifier
    }
    AndroidView(
        factory = {
            val playerView = PlayerView(context)
            playerView.apply {
                // The built-in controller is turned off and hidden; controls are drawn in Compose
                // instead.
                useController = false
                hideController()
                // The player is attached only when the view is created. A different holder passed
                // on a later recomposition is not applied to this view.
                player = holder.player
                // ZOOM fills the view and crops the video, so the scaled frame can extend past the
                // view. The clip rect set in update keeps drawing inside the view's own size.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            }
        },
        update = {
            val size = viewSize.value
            if (size != null) {
                // For a 1080×607 view this is Rect(0, 0, 1080, 607). It is recomputed on each
                // update after a size change.
                it.clipBounds = Rect(0, 0, size.width, size.height)
            }
        },
        modifier = modifier1,
    )
}

/**
 * Skip back 10 s, play or pause, and skip forward 10 s. The middle icon shows Play while paused
 * and Pause while playing.
 */
@Composable
internal fun CenterControls(
    isPaused: Boolean,
    onSeekBy: (Duration) -> Unit,
    onTogglePlay: () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        IconButton(
            onClick = { onSeekBy(-10.seconds) }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_skip_back),
                contentDescription = null
            )
        }

        // The horizontal padding spaces the play button evenly between the two skip buttons.
        IconButton(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp),
            onClick = onTogglePlay
        ) {
            Icon(
                imageVector = if (isPaused) Icons.Default.PlayArrow else Icons.Default.Pause,
                contentDescription = null
            )
        }

        IconButton(
            onClick = { onSeekBy(10.seconds) }
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_skip_forward),
                contentDescription = null
            )
        }
    }
}

/**
 * The BoxScope receiver lets the row pin itself to the top of the caller's Box.
 */
@Composable
internal fun BoxScope.TopControls(
    video: Video,
    onClose: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .align(Alignment.TopStart)
            .background(QuarivioTheme.topShadowGradientBrush)
            .padding(end = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        IconButton(
            modifier = Modifier.systemBarsPadding(),
            onClick = onClose
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back_button),
                contentDescription = null
            )
        }

        // Two equal weighted spacers centre the title in the space between the back button and the
        // end padding.
        Spacer(Modifier.weight(1f))

        Text(
            modifier = Modifier.systemBarsPadding(),
            text = video.title,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(Modifier.weight(1f))
    }
}

/**
 * The slider and both time labels share one millisecond timeline from zero to duration. Download,
 * like and share buttons are stacked to the right of them.
 */
@Composable
internal fun BoxScope.BottomControls(
    position: Duration,
    duration: Duration,
    status: DownloadStatus?,
    likedByMe: Boolean,
    onSeekTo: (Duration) -> Unit,
    onDownloadClick: () -> Unit,
    onShareClick: () -> Unit,
    onLikeClick: () -> Unit
) {
    // A local copy lets the slider and labels follow a drag at once. Each new position from
    // outside overwrites it.
    val positionS = remember { mutableStateOf(Duration.ZERO) }
    // Keyed on position, so an outside update replaces a dragged value only when the outside
    // position actually changes.
    LaunchedEffect(position) {
        positionS.value = position
    }

    Row(
        modifier = Modifier
            .align(Alignment.BottomStart)
            .fillMaxWidth()
            .background(QuarivioTheme.verticalShadowGradientBrush),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        Box(Modifier
            .weight(1f)
            .height(110.dp), contentAlignment = Alignment.TopStart) {
            // Milliseconds as a float; a 20-minute duration gives a range of 0f..1200000f.
            Slider(
                value = positionS.value.inWholeMilliseconds.toFloat(),
                onValueChange = {
                    positionS.value = it.toDouble().toDuration(DurationUnit.MILLISECONDS)
                    onSeekTo(positionS.value)
                },
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 16.dp, end = 16.dp),
                valueRange = 0f..duration.inWholeMilliseconds.toFloat(),
                colors = SliderDefaults.colors(
                    thumbColor = Color.White,
                    activeTrackColor = Color.White,
                    inactiveTrackColor = whiteTransparent25
                )
            )

            TimeLabel(
                duration = positionS.value,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp)
            )

            // Position minus duration is negative. At 10:10 of 20:00 it is -9:50, the time still
            // left.
            TimeLabel(
                duration = positionS.value - duration,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp)
            )
        }

        Column(
            modifier = Modifier.padding(end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Only the icon reflects the download status; every status still sends the tap to
            // onDownloadClick.
            ActionButton(
                onClick = onDownloadClick,
                minSize = 52.dp,
                modifier = Modifier.size(52.dp)
            ) {
                // Only null, Downloading and Downloaded draw anything. Any other status leaves the
                // button empty.
                when (status) {
                    null ->
                        Icon(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            painter = painterResource(id = R.drawable.ic_action_download_white),
                            contentDescription = null
                        )

                    DownloadStatus.Downloading -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(24.dp)
                                .align(Alignment.CenterVertically)
                        )
                    }

                    DownloadStatus.Downloaded -> {
                        Icon(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            painter = painterResource(id = R.drawable.ic_offline_on_white),
                            contentDescription = null
                        )
                    }

                    else -> {}
                }
            }

            ActionButton(
                onClick = onLikeClick,
                minSize = 52.dp,
                modifier = Modifier.size(52.dp)
            ) {
                Icon(
                    painter = painterResource(id = if (likedByMe) R.drawable.ic_like_by_me else R.drawable.ic_like),
                    contentDescription = null
                )
            }

            ActionButton(
                onClick = onShareClick,
                minSize = 52.dp,
                modifier = Modifier.size(52.dp)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_share),
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Shows the bottom controls with no download status and an unliked video, for the design preview.
 */
@Preview
@Composable
private fun BottomControlsPreview() {
    QuariVioTheme {
        Box {
            BottomControls(
                position = (10.minutes + 10.seconds) * 1000,
                duration = 20.minutes * 1000,
                status = null,
                likedByMe = false,
                onSeekTo = {},
                onDownloadClick = {},
                onShareClick = {},
                onLikeClick = {}
            )
        }
    }
}

/**
 * Builds a player for url through the provided ExoPlayerBuilder. It forwards state changes and
 * errors to listener, releases the player when the call leaves composition, and wraps the player
 * in a PlayerHolder.
 */
@Composable
fun rememberExoPlayer(
    url: String,
    autoPlay: Boolean = false,
    listener: PlayerListener? = null,
    setup: Player.() -> Unit
): PlayerHolder {
    val builder = LocalExoPlayerBuilder.current
    // The player is built once per call site. url, autoPlay and listener are read only on first
    // composition, and later values are not applied to it.
    val player = remember {
        // Only state changes and errors are forwarded, and nothing happens when listener is null.
        val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                listener?.onPlaybackStateChanged(playbackState)
            }

            override fun onPlayerError(error: PlaybackException) {
                listener?.onPlayerError(error)
            }
        }
        // The HLS flag comes from the file extension: "…/index.m3u8" gives true, ".mp4" gives
        // false. The check is case-sensitive, so ".M3U8" also gives false. playWhenReady set to
        // autoPlay decides whether playback starts once the player is ready.
        builder.build(url, url.endsWith(".m3u8"), playerListener).apply { playWhenReady = autoPlay }
    }

    // The player is released when this call leaves composition, so the returned holder must not
    // outlive it.
    DisposableEffect(player) {
        onDispose {
            player.release()
        }
    }

    // setup runs on every recomposition, not once. Anything it does to the player has to be safe
    // to repeat.
    player.setup()

    // A new holder is created on each recomposition, but it always wraps the same remembered
    // player.
    return PlayerHolder(player)
}
