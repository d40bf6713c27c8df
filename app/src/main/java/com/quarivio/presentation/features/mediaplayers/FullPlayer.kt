/*
 * Composes the full-screen audio player and its building blocks. FullAudioPlayer hosts the player
 * inside a PlayerComposeView via AndroidView, lays a close button over it and, while playback is
 * in ad mode, stacks AudioAdPaywall on top, feeding it the latest screenshot bitmap that the view
 * reports through onScreenshot. PlayerContent lays out a blurred background, the queue carousel,
 * titles, seek tracker, transport controls and action buttons, and forwards every user input to
 * FullPlayerActions. Both entry points throw if the state lacks playbackInfo, and PlayerContent
 * also throws if it lacks audio. Tracker keeps its own slider position, which follows playback
 * except while the user drags.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.foundation.Image
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.IconToggleButton
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.quarivio.R
import com.quarivio.domain.audio.PlaybackInfo
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.ActionButton
import com.quarivio.presentation.common.BlurredBackground
import com.quarivio.presentation.common.CloseButton
import com.quarivio.presentation.common.asHumanCounter
import com.quarivio.presentation.common.toDurationString
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.features.common.sheets.mockAudioActions
import com.quarivio.presentation.features.subscribe.AudioAdPaywallPreviewPlayerActions
import com.quarivio.presentation.features.common.AudioSheet
import com.quarivio.presentation.features.common.Carousel
import com.quarivio.presentation.features.common.sheets.ActionsSheet
import com.quarivio.presentation.features.subscribe.AudioAdPaywall
import com.quarivio.presentation.features.subscribe.BitmapHolder
import com.quarivio.presentation.features.subscribe.SubscribeActions
import com.quarivio.presentation.features.subscribe.SubscribeState
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.fullPlayerBackground
import com.quarivio.presentation.theme.whiteTransparent25
import com.quarivio.presentation.theme.whiteTransparent50
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun FullAudioPlayer(
    playerState: AudioPlayerState,
    subscribeState: SubscribeState,
    sheet: AudioSheet?,
    playerActions: FullPlayerActions,
    subscribeActions: SubscribeActions,
) {
    // requireNotNull throws IllegalArgumentException when playbackInfo is null, so this screen may
    // only be composed once playback information exists.
    val playbackInfo = requireNotNull(playerState.playbackInfo)
    ActionsSheet(sheet, playerActions)
    Box {
        // Holds the latest screenshot from the player view. onScreenshot writes it, the paywall
        // reads it, and the DisposableEffect below clears it; remember keeps it across
        // recompositions.
        val adPaywallBackground = remember { mutableStateOf<BitmapHolder?>(null) }
        // update assigns each new playerState to the existing view's state property, so the view
        // follows playback without being rebuilt.
        AndroidView(
            factory = remember(playerState, playerActions, adPaywallBackground) {
                { context ->
                    PlayerComposeView(
                        context,
                        playerState,
                        playerActions,
                        onScreenshot = { adPaywallBackground.value = BitmapHolder(it) }
                    )
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = remember(playerState) {
                { view: PlayerComposeView -> view.state = playerState }
            }
        )
        // The close button calls toggleMode instead of closing directly. The lambda is remembered
        // per playerActions, and systemBarsPadding keeps the button clear of the system bars.
        TopButtons(remember(playerActions) { { playerActions.toggleMode() } }, Modifier.systemBarsPadding())
        // The paywall is placed last in the Box, so it draws above both the player view and the
        // close button.
        if (playbackInfo.adMode) {
            AudioAdPaywall(
                playerState,
                subscribeState,
                adPaywallBackground.value,
                playerActions,
                subscribeActions
            )
            // Keyed on Unit, the effect starts once when ad mode turns on. onDispose runs when
            // adMode turns false or this composable leaves composition, and it drops the stored
            // screenshot so the next paywall doesn't start with an old one.
            DisposableEffect(Unit) {
                onDispose { adPaywallBackground.value = null }
            }
        }
    }
}

@Composable
fun PlayerContent(
    playerState: AudioPlayerState,
    playerActions: FullPlayerActions,
    onItemChanged: (Int) -> Unit
) {
    // Unlike FullAudioPlayer, this also requires audio, and a null value throws here.
    val audio = requireNotNull(playerState.audio)
    val playbackInfo = requireNotNull(playerState.playbackInfo)
    QuariVioTheme {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = fullPlayerBackground
        ) {
            // The background uses the track image and falls back to the creator's profile picture;
            // PlaylistItem uses the same fallback.
            BlurredBackground(audio.imageUrl ?: audio.creatorProfilePicUrl)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = 24.dp)
            ) {
                // The weight gives the carousel of the queue whatever height is left after
                // titles, tracker, controls and buttons; a swipe changes the track.
                Carousel(
                    playerState.tracks,
                    selectedIndex = playerState.index,
                    modifier = Modifier.weight(1f),
                    onItemChanged = onItemChanged
                ) { item, _ ->
                    PlaylistItem(item)
                }

                Titles(
                    audio
                )

                // The Tracker seeks to absolute positions, while PlayerControls below sends
                // relative offsets through seekBy.
                Tracker(
                    playbackInfo,
                    playerActions::seekTo
                )

                PlayerControls(
                    playbackInfo.isPaused,
                    playerState.repeatTrack,
                    playerState.shuffleTracks,
                    playerActions::seekBy,
                    playerActions::onPlayPauseClick,
                    playerActions::setRepeat,
                    playerActions::setShuffle
                )

                // The action objects are remembered per playerActions and audio, so switching
                // tracks yields new Like and Share actions bound to the new audio.
                Buttons(
                    audio.likeCount,
                    audio.likedByMe,
                    remember(playerActions, audio) { LikeAction(playerActions, audio) },
                    remember(playerActions, audio) { ShareAction(playerActions, audio) },
                    remember(playerActions) { ShowAudioActionsAction(playerActions) }
                )
            }
        }
    }
}

@Composable
private fun TopButtons(
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CloseButton(
        onClose = onClose,
        modifier = modifier
    )
}

@Composable
fun Buttons(
    likesCount: Int,
    likedByMe: Boolean,
    onLikeClick: () -> Unit,
    onShareClick: () -> Unit,
    onMoreClick: () -> Unit
) {
    // The like button sits on the left and the weighted Spacer pushes share and more to the right
    // edge, 10dp apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 10.dp, end = 32.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        ActionButton(
            onClick = onLikeClick,
            minSize = 60.dp
        ) {
            // The fixed 100dp width lets the count text fill the space after the icon and centre
            // in it.
            Row(
                modifier = Modifier.width(100.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(id = if (likedByMe) R.drawable.ic_like_by_me else R.drawable.ic_like),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 16.dp)
                )
                Text(
                    text = likesCount.asHumanCounter(),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(end = 8.dp)
                        .fillMaxWidth()
                )
            }
        }

        Spacer(modifier = Modifier.weight(1f))

        ActionButton(onShareClick, minSize = 60.dp, content = { Icon(painterResource(R.drawable.ic_share), null) })
        ActionButton(onMoreClick, minSize = 60.dp, content = { Icon(painterResource(R.drawable.ic_more), null) })
    }
}

@Preview
@Composable
private fun ButtonsPreview() {
    QuariVioTheme {
        Buttons(
            999,
            true,
            {},
            {},
            {}
        )
    }
}

@Composable
fun PlayerControls(
    isPaused: Boolean,
    repeatTrack: Boolean,
    shuffleTracks: Boolean,
    onSeekBy: (Duration) -> Unit,
    onPlayPauseClick: () -> Unit,
    onRepeatClick: (Boolean) -> Unit,
    onShuffleClick: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp, top = 10.dp, end = 32.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The button keeps no state of its own. Its checked look and tint come only from
        // repeatTrack, so it changes only after the caller updates that value from onRepeatClick;
        // white means on and black means off.
        IconToggleButton(
            repeatTrack,
            onCheckedChange = onRepeatClick
        ) {
            Icon(
                painterResource(R.drawable.ic_repeat),
                null,
                tint = if (repeatTrack) Color.White else Color.Black
            )
        }

        // Each tap sends a relative offset of minus 10 seconds, and the lambda is remembered per
        // onSeekBy. No clamping is done here.
        IconButton(remember(onSeekBy){ { onSeekBy(-10.seconds) } }) {
            Icon(painterResource(R.drawable.ic_skip_back), null)
        }

        IconButton(onPlayPauseClick) {
            Image(
                painter = painterResource(id = if (isPaused) R.drawable.ic_play_big else R.drawable.ic_pause_big),
                contentDescription = null
            )
        }

        IconButton(remember(onSeekBy){ { onSeekBy(10.seconds) } }) {
            Icon(painterResource(R.drawable.ic_skip_forward), null)
        }


        // Works like the repeat toggle: the look comes only from shuffleTracks, and onShuffleClick
        // receives the requested new value.
        IconToggleButton(
            shuffleTracks,
            onCheckedChange = onShuffleClick
        ) {
            Icon(
                painterResource(R.drawable.ic_shuffle),
                null,
                tint = if (shuffleTracks) Color.White else Color.Black
            )
        }
    }
}

@Preview
@Composable
private fun PlayerControlsPreview() {
    QuariVioTheme {
        PlayerControls(
            false,
            true,
            true,
            {},
            {},
            {},
            {}
        )
    }
}

@Composable
fun TimeLabel(duration: Duration?, modifier: Modifier = Modifier) {
    // A null duration renders as empty text. Tracker relies on this to hide the remaining time
    // when the length is unknown.
    val durationText = duration?.let { it.toDurationString() } ?: ""
    Text(
        durationText,
        modifier = modifier,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium
    )
}

@Composable
fun Tracker(playbackInfo: PlaybackInfo, onSeekTo: (Duration) -> Unit) {
    val position = playbackInfo.position
    // A negative duration is clamped to zero, which keeps the slider range valid (0f..0f) and
    // hides the remaining-time label.
    val duration =
        if (playbackInfo.duration < Duration.ZERO)
            Duration.ZERO
        else playbackInfo.duration
    // trackerPosition is the value shown by the labels and the slider. It is seeded once from
    // position and later driven either by playback or by the user's drag.
    var trackerPosition by remember {
        mutableStateOf(position)
    }
    var isDragging by remember {
        mutableStateOf(false)
    }

    // Follow the playback position only while the user isn't dragging the slider
    if (!isDragging) {
        // Keyed on position, this copies each new playback position into trackerPosition. While
        // dragging, the effect isn't composed, so playback updates can't move the thumb under the
        // finger. When the drag ends, the effect re-enters composition and runs at once with the
        // current position.
        LaunchedEffect(position) {
            trackerPosition = position
        }
    }

    Row(
        modifier = Modifier.padding(start = 32.dp, end = 32.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        TimeLabel(
            trackerPosition
        )
        Spacer(modifier = Modifier.weight(1f))
        // Remaining time is shown as a negative value. For example, 30s into a 100s track gives
        // 30s - 100s = -70s. It is null, and so blank, unless the duration is positive.
        TimeLabel(
            (trackerPosition - duration).takeIf { duration.isPositive() }
        )
    }

    // The slider works in whole milliseconds as a Float. A 100-second track gives the range
    // 0f..100000f, and a thumb value of 30000f maps back to 30 seconds.
    Slider(
        trackerPosition.inWholeMilliseconds.toFloat(),
        onValueChange = remember(onSeekTo) {
            {
                // Setting isDragging stops the LaunchedEffect above from overwriting the thumb. A
                // seek is sent for every intermediate value, not only when the drag is released.
                isDragging = true
                trackerPosition = it.toDouble().toDuration(DurationUnit.MILLISECONDS)
                onSeekTo(trackerPosition)
            }
        },
        modifier = Modifier.padding(start = 27.dp, end = 27.dp),
        valueRange = 0f..duration.inWholeMilliseconds.toFloat(),
        onValueChangeFinished = remember { { isDragging = false } },
        colors = SliderDefaults.colors(
            thumbColor = Color.White,
            activeTrackColor = Color.White,
            inactiveTrackColor = whiteTransparent25
        )
    )
}

@Composable
fun Titles(
    audio: Audio
) {
    // Title and creator are kept in local state, seeded from the first audio and refreshed by the
    // keyed effect below. For the frame in which audio changes, the previous text is still shown.
    var title by remember { mutableStateOf(audio.displayTitle) }
    var creatorTitle by remember { mutableStateOf(audio.displayCreatorTitle) }

    LaunchedEffect(key1 = audio) {
        title = audio.displayTitle
        creatorTitle = audio.displayCreatorTitle
    }

    Text(
        title,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .basicMarquee(iterations = Int.MAX_VALUE),
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
    Text(
        creatorTitle,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp, vertical = 8.dp),
        color = whiteTransparent50,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        maxLines = 1
    )
}

@Preview
@Composable
private fun TitlesPreview() {
    QuariVioTheme {
        Titles(Audio.forPreview())
    }
}

@Composable
fun BoxScope.PlaylistItem(
    audio: Audio,
) {

    // The BoxScope receiver is needed for align: the card is centred in the carousel page, at 80%
    // of its width and square.
    Card(
        modifier = Modifier
            .align(Alignment.Center)
            .clip(RoundedCornerShape(10.dp))
            .fillMaxWidth(0.8f)
            .aspectRatio(1f)
    ) {
        Box(Modifier.clip(RoundedCornerShape(10.dp))) {
            // allowHardware(false) makes Coil decode into a software bitmap rather than a hardware
            // one.
            AsyncImage(
                ImageRequest.Builder(LocalContext.current)
                    .data(audio.imageUrl ?: audio.creatorProfilePicUrl)
                    .allowHardware(false)
                    .build(),
                modifier = Modifier.fillMaxSize(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
            )
            // The premium badge sits 16dp in from the top-left corner. The explicit banner below
            // is centred at the bottom and lifted 16dp.
            if (audio.premium) {
                Image(
                    painter = painterResource(R.drawable.elite_badge),
                    contentDescription = null,
                    modifier = Modifier
                        .size(30.dp)
                        .offset(16.dp, 16.dp)
                )
            }
            if (audio.explicit) {
                Image(
                    painter = painterResource(R.drawable.explicit_content),
                    contentDescription = null,
                    modifier = Modifier
                        .size(141.dp, 27.dp)
                        .align(Alignment.BottomCenter)
                        .offset(0.dp, -16.dp)
                )
            }
        }
    }
}

@Preview
@Composable
private fun FullAudioPlayerPreview() {
    QuariVioTheme {
        // The preview state starts at position 0 of a 100-second track, using the initial
        // AudioPlayerState with preview audio.
        PlayerContent(
            AudioPlayerState.initial.copy(
                audio = Audio.forPreview(),
                playbackInfo = PlaybackInfo.getPlayInfo(Audio.Id(1), 0.seconds, 100.seconds, false),
            ),
            AudioAdPaywallPreviewPlayerActions(mockAudioActions()),
            {}
        )
    }
}
