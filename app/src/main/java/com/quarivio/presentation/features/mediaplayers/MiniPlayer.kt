/*
 * Draws a compact player bar for one Audio, made of a round artwork image, a title and creator
 * column, and a pill of playback controls. MiniAudioPlayer works out from the passed PlaybackInfo
 * whether the bar looks dimmed. Taps on the image, the text and the buttons in AudioControls go
 * straight to the MiniPlayerActions it receives. Nothing is remembered here, so every visual
 * change comes from the PlaybackInfo and Audio the caller passes in. The dimmed test is written
 * out separately in both composables from the same two fields, so a change to one should be copied
 * to the other.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.domain.audio.PlaybackInfo
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.common.miniPlayerHeight
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.darkLabel
import com.quarivio.presentation.theme.miniPlayerBackground
import com.quarivio.presentation.theme.whiteTransparent25

/**
 * Opacity of the artwork while the bar is dimmed; it is 1f otherwise.
 */
private const val DISABLED_PLAYER_ALPHA = 0.3f

@Composable
fun MiniAudioPlayer(
    audio: Audio,
    playbackInfo: PlaybackInfo,
    actions: MiniPlayerActions
) {
    // The bar is dimmed while audio is buffering or while adMode is set; any other state draws it
    // at full strength.
    val disabled =
        playbackInfo.state == PlaybackInfo.State.Buffering
                || playbackInfo.adMode
    // The Surface has a fixed height of miniPlayerHeight, so the 1dp divider and the row below
    // share that height.
    Surface(modifier = Modifier.height(miniPlayerHeight), color = miniPlayerBackground) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Divider(color = whiteTransparent25, thickness = 1.dp)
            // The Row fills the height left under the divider, and CenterVertically keeps the
            // image, text and controls on one midline.
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = 10.dp, end = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Falls back to the creator's picture when the audio has no image of its own.
                val imageUrl = audio.imageUrl ?: audio.creatorProfilePicUrl
                // A 20dp corner radius on a 40dp square gives a full circle. The image and the
                // text column both call toggleMode, so either can be tapped.
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .clickableWithoutRipple(
                            onClick = actions::toggleMode
                        ),
                    contentScale = ContentScale.Crop,
                    alpha = if (disabled) DISABLED_PLAYER_ALPHA else 1f
                )
                // A weight of 1f gives this column all the width left after the 40dp image and the
                // controls, which pushes the controls to the right end.
                Column(
                    modifier = Modifier
                        .weight(weight = 1f, fill = true)
                        .padding(start = 8.dp)
                        .clickableWithoutRipple(onClick = actions::toggleMode),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title is held to one line and ends with an ellipsis. The creator line
                    // below has no such limit.
                    Text(
                        text = audio.displayTitle,
                        color = if (disabled) darkLabel else Color.Unspecified,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        text = audio.displayCreatorTitle,
                        color = if (disabled) darkLabel else Color.Unspecified,
                        fontSize = 12.sp
                    )
                }
                AudioControls(
                    playbackInfo = playbackInfo,
                    onPlayPauseClick = actions::onPlayPauseClick,
                    onSkipToNext = actions::skipToNext
                )
            }
        }
    }
}

@Composable
private fun AudioControls(
    playbackInfo: PlaybackInfo,
    onPlayPauseClick: () -> Unit,
    onSkipToNext: () -> Unit
) {
    // The same test as in MiniAudioPlayer, worked out again from the same PlaybackInfo.
    val disabled =
        playbackInfo.state == PlaybackInfo.State.Buffering
                || playbackInfo.adMode
    // A 40dp-high row with 20dp corners draws as a pill behind both buttons.
    Row(
        modifier = Modifier
            .height(40.dp)
            .background(color = dark, shape = RoundedCornerShape(20.dp)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The play/pause button has no enabled flag, so it stays tappable while the skip button is
        // dimmed.
        IconButton(
            onClick = onPlayPauseClick,
            modifier = Modifier
                .background(color = Color.Transparent, shape = RoundedCornerShape(20.dp))
        ) {
            // The play icon appears only in the Pause state. Every other state, Buffering
            // included, shows the pause icon.
            Image(
                painter = painterResource(
                    if (playbackInfo.state == PlaybackInfo.State.Pause) R.drawable.ic_play
                    else R.drawable.ic_pause
                ),
                contentDescription = null
            )
        }
        // A divider icon that cannot be tapped, drawn between the two buttons.
        Image(
            painter = painterResource(R.drawable.ic_vertical_dots),
            contentDescription = null
        )
        // Disabling the button blocks taps, and the icon below switches to its disabled drawable
        // under the same condition.
        IconButton(
            onClick = onSkipToNext,
            modifier = Modifier
                .background(Color.Transparent, shape = RoundedCornerShape(20.dp)),
            enabled = !disabled
        ) {
            Image(
                painter = painterResource(
                    if (disabled) R.drawable.ic_forward_disabled
                    else R.drawable.ic_forward
                ),
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
private fun MiniAudioPlayerPreview() {
    QuariVioTheme {

    }
}
