/*
 * Renders one audio track as a 68dp list row: cover art with an optional lock overlay and new
 * badge, a title line with an optional explicit badge, a secondary line with download state,
 * creator and duration, and an optional trailing control. The three-argument TrackRow adds default
 * side padding and full width, then hands off to the overload that takes a modifier and does all
 * the drawing. A locked track is dimmed through LOCKED_ALPHA, and its trailing action button is
 * replaced by a badge image. Both callbacks are optional, and a null one removes the matching
 * interaction.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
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
import com.quarivio.presentation.common.forPreview
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.presentation.common.toDurationString
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark25
import com.quarivio.presentation.theme.dark8
import com.quarivio.presentation.theme.darkTransparent
import com.quarivio.presentation.theme.newBadge

/**
 * Opacity for locked content, about 28 percent. It is applied as the explicit badge's image alpha
 * and copied into the title and secondary text colors.
 */
private const val LOCKED_ALPHA = 0.28f

/**
 * A 14dp box with a 7dp corner radius, half its size, so the shape is a full circle. The border is
 * drawn over that same circle. The caller places it through the modifier.
 */
@Composable
private fun NewBadge(modifier: Modifier) = Box(
    modifier = modifier
        .size(14.dp)
        .background(newBadge, RoundedCornerShape(7.dp))
        .border(2.5.dp, Color(0xCC111111), RoundedCornerShape(7.dp))
)

/**
 * Default layout for list use: 16dp on each side and full width, with everything else passed
 * through unchanged.
 */
@Composable
fun TrackRow(
    audioInfo: AudioInfo,
    onClick: (() -> Unit)?,
    onAudioActionsClick: (() -> Unit)?,
) = TrackRow(
    audioInfo = audioInfo,
    modifier = Modifier
        .padding(start = 16.dp, end = 16.dp)
        .fillMaxWidth(),
    onClick = onClick,
    onAudioActionsClick = onAudioActionsClick,
)

@Composable
fun TrackRow(
    audioInfo: AudioInfo,
    modifier: Modifier,
    onClick: (() -> Unit)?,
    onAudioActionsClick: (() -> Unit)?,
) {
    val audio = audioInfo.audio
    // Because the default padding sits before clickable in the chain, the tap area and ripple stay
    // inside that padding. A null onClick adds no clickable, so the row has no click semantics at
    // all.
    val rowModifier = onClick?.let { modifier.clickable(onClick = it) } ?: modifier
    Row(
        modifier = rowModifier.height(68.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Layers the art, the lock overlay and the badge. With 4dp padding around the 40dp art the
        // box is 48dp square. The badge aligned TopEnd therefore sits in the padding corner,
        // partly over the art.
        Box(contentAlignment = Alignment.TopStart) {
            // Uses the creator's picture when the track has no image of its own. The dark25
            // background is clipped to the same rounded shape, so it shows behind or in place of
            // the image.
            AsyncImage(
                model = audio.imageUrl ?: audio.creatorProfilePicUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .size(40.dp)
                    .clip(RoundedCornerShape(5.dp))
                    .background(dark25),
                contentScale = ContentScale.Crop
            )
            if (audioInfo.locked) {
                // Uses the same padding, size and clip as the art so the translucent layer covers
                // it exactly. ContentScale.None keeps the lock icon at its own size, centered.
                Image(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(40.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .background(darkTransparent),
                    painter = painterResource(id = R.drawable.ic_lock_white),
                    contentDescription = null,
                    contentScale = ContentScale.None
                )
            }
            if (audio.isNew) {
                NewBadge(Modifier.align(Alignment.TopEnd))
            }
        }
        // Weight 1 gives this column all the width left after the art and the trailing control.
        // Long text is therefore ellipsized instead of pushing the control out of the row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Row(verticalAlignment = Alignment.Top) {
                // The badge overrides the row's Top alignment to center itself beside the
                // single-line title.
                if (audio.explicit) {
                    Image(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .align(Alignment.CenterVertically),
                        painter = painterResource(id = R.drawable.ic_explicit_badge_tiny),
                        contentDescription = null,
                        alpha = if (audioInfo.locked) LOCKED_ALPHA else 1.0f,
                    )
                }
                Text(
                    text = audio.displayTitle,
                    color = if (audioInfo.locked) MaterialTheme.colors.onSurface.copy(alpha = LOCKED_ALPHA) else MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1
                )
            }
            // One color shared by the creator, the separator and the duration, so all three dim
            // together when locked.
            val secondaryColor = if (audioInfo.locked) dark8.copy(alpha = LOCKED_ALPHA) else dark8
            Row(modifier = Modifier.height(20.dp), verticalAlignment = Alignment.CenterVertically) {
                // Only Downloaded and Downloading draw an indicator; any other status or null adds
                // nothing. The 8dp end padding sits inside the 20dp size, leaving 12dp of width
                // for the drawing itself.
                when (audioInfo.downloadStatus) {
                    DownloadStatus.Downloaded -> {
                        Image(
                            modifier = Modifier
                                .size(20.dp)
                                .padding(end = 8.dp),
                            painter = painterResource(id = R.drawable.ic_offline_on),
                            contentDescription = null
                        )
                    }
                    DownloadStatus.Downloading -> {
                        CircularProgressIndicator(
                            modifier = Modifier
                                .size(20.dp)
                                .padding(end = 8.dp),
                        )
                    }
                    else -> Unit
                }
                // weight(1f, fill = false) lets the creator name shrink and ellipsize only when
                // space runs out. The separator and duration are unweighted, so they keep their
                // full width at the end.
                Text(
                    text = audio.displayCreatorTitle.uppercase(),
                    modifier = Modifier.weight(1f, fill = false),
                    color = secondaryColor,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 10.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    letterSpacing = 1.sp
                )
                Text(text = "  •  ", color = secondaryColor, fontSize = 10.sp)
                Text(
                    text = audio.duration.toDurationString(),
                    color = secondaryColor,
                    overflow = TextOverflow.Ellipsis,
                    fontSize = 10.sp,
                    maxLines = 1,
                )
            }
        }
        // A null callback omits the trailing slot entirely. When the track is locked, the badge
        // image takes that slot and is not clickable, so the actions callback cannot fire.
        if (onAudioActionsClick != null) {
            if (audioInfo.locked) {
                Image(
                    painter = painterResource(R.drawable.elite_badge_white),
                    contentDescription = null
                )
            } else {
                IconButton(onClick = onAudioActionsClick) {
                    Icon(imageVector = Icons.Default.MoreVert, contentDescription = "Audio Actions")
                }
            }
        }
    }
}

/**
 * Shows the states the row draws: downloading, downloaded, locked while downloading, and a null
 * status with a clickable row. All four pass a null actions callback, so no trailing control
 * appears here.
 */
@Preview(showBackground = true)
@Composable
private fun TrackRowPreview() = QuariVioTheme {
    Column {
        TrackRow(
            AudioInfo(
                audio = Audio.forPreview(1),
                downloadStatus = DownloadStatus.Downloading,
                locked = false,
            ),
            onClick = null,
            onAudioActionsClick = null
        )
        TrackRow(
            AudioInfo(
                audio = Audio.forPreview(2),
                downloadStatus = DownloadStatus.Downloaded,
                locked = false,
            ),
            onClick = null,
            onAudioActionsClick = null
        )
        TrackRow(
            AudioInfo(
                audio = Audio.forPreview(3),
                downloadStatus = DownloadStatus.Downloading,
                locked = true,
            ),
            onClick = null,
            onAudioActionsClick = null
        )
        TrackRow(
            audioInfo = AudioInfo(
                audio = Audio.forPreview(1),
                downloadStatus = null,
                locked = false,
            ),
            onClick = {},
            onAudioActionsClick = null
        )
    }
}
