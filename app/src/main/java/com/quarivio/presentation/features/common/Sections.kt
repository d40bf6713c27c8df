/*
 * Builds horizontally scrolling rows of playlist, audio and video cards with Jetpack Compose. The
 * generic Section puts a title above a LazyRow and hands each cell, with its index, to a caller
 * lambda. The String-title overloads wrap that title in a bold, padded Text. The playlist, audio
 * and video sections adapt domain lists to Section and pass a tap back as either the playlist or
 * the item index. Playlist cards ask for missing details through onRequestInfo, and audio cards
 * can draw a gradient progress ring around a circular cover.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.Playlist
import com.quarivio.domain.model.Video
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.model.locked
import com.quarivio.presentation.theme.QuarivioTheme
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark2
import com.quarivio.presentation.theme.dark8
import com.quarivio.presentation.theme.darkTransparent
import com.quarivio.presentation.theme.darkTransparent75
import com.quarivio.presentation.theme.newBadge
import com.quarivio.presentation.theme.progressBottomLeft
import com.quarivio.presentation.theme.progressTopRight
import kotlinx.collections.immutable.ImmutableList
import java.util.Locale

/**
 * Draws the title and then the row. The index given to itemContent is the position in items,
 * because itemsIndexed numbers only its own list and does not count the leading empty item.
 */
@Composable
fun <T> Section(
    title: @Composable () -> Unit,
    items: ImmutableList<T>,
    modifier: Modifier = Modifier,
    space: Dp = 20.dp,
    itemContent: @Composable (Int, T) -> Unit,
) {
    Column(modifier = modifier) {
        title()
        LazyRow(
            modifier = Modifier.padding(top = 10.dp),
            horizontalArrangement = Arrangement.spacedBy(space),
        ) {
            // Leading item placed before the section items
            item(content = {})
            itemsIndexed(items) { index, item -> itemContent(index, item) }
        }
    }
}

/**
 * The 20.dp start padding matches the default 20.dp leading gap in Section, so the title lines up
 * with the first cell.
 */
@Composable
private fun SectionTitle(title: String, color: Color) {
    Text(
        text = title,
        modifier = Modifier.padding(start = 20.dp),
        color = color,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
    )
}

/**
 * Uses Section's defaults, so spacing is 20.dp and no outer modifier is applied.
 */
@Composable
fun <T> Section(
    title: String,
    titleColor: Color,
    items: ImmutableList<T>,
    itemContent: @Composable (Int, T) -> Unit,
) {
    Section(
        title = { SectionTitle(title, titleColor) },
        items = items, itemContent = itemContent,
    )
}

// ---------------- PLAYLIST -----------------------------------

@Composable
fun PlaylistsSection(
    playlists: ImmutableList<PlaylistInfo>,
    title: @Composable () -> Unit,
    onRequestInfo: (PlaylistInfo) -> Unit,
    onClick: (Playlist) -> Unit,
) {
    // Spacing is 10.dp here. Each card is 130.dp wide but its column is only 120.dp, so
    // neighbouring covers sit 10 + 10 = 20.dp apart.
    Section(
        title = title,
        items = playlists,
        space = 10.dp,
        itemContent = { _, item ->
            PlaylistSectionItem(
                info = item,
                onRequestInfo = onRequestInfo,
                onClick = { onClick(item.playlist) },
            )
        },
    )
}

/**
 * Uses the default 20.dp spacing, so adjacent covers end up 30.dp apart once the card's own 10.dp
 * slack is added.
 */
@Composable
fun PlaylistsSection(
    playlists: ImmutableList<PlaylistInfo>,
    title: String,
    titleColor: Color = Color.White,
    onRequestInfo: (PlaylistInfo) -> Unit,
    onClick: (Playlist) -> Unit,
) {
    Section(
        title = title,
        titleColor = titleColor,
        items = playlists,
        itemContent = { _, item ->
            PlaylistSectionItem(info = item, onRequestInfo = onRequestInfo) {
                onClick(item.playlist)
            }
        },
    )
}

/**
 * The 130x184 box holds a 120.dp column padded 10.dp from the top. That leaves room at the top end
 * for the 32.dp badge, which spans x 98–130 and y 0–32 and so overlaps the cover's corner by 22.dp
 * each way.
 */
@Composable
internal fun PlaylistSectionItem(
    info: PlaylistInfo,
    onRequestInfo: (PlaylistInfo) -> Unit,
    onClick: () -> Unit,
) {
    val playlist = info.playlist
    Box(
        modifier = Modifier
            .width(130.dp)
            .height(184.dp)
            .clickableWithoutRipple(onClick),
    ) {
        Column(
            modifier = Modifier
                .width(120.dp)
                .fillMaxHeight()
                .padding(top = 10.dp),
        ) {
            Box(
                modifier = Modifier
                    .height(120.dp)
                    .width(120.dp),
            ) {
                AsyncImage(
                    model = info.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(20.dp))
                        .background(dark2),
                    contentScale = ContentScale.Crop,
                )
                // getQuantityString gets tracksCount twice: once to pick the plural form and once
                // as the format argument.
                with(LocalContext.current.resources) {
                    Box(
                        modifier = Modifier
                            .padding(start = 16.dp, bottom = 16.dp)
                            .align(Alignment.BottomStart),
                    ) {
                        Text(
                            text = getQuantityString(R.plurals.tracks, info.tracksCount, info.tracksCount),
                            modifier = Modifier
                                .background(darkTransparent, MaterialTheme.shapes.small)
                                .padding(start = 4.dp, end = 4.dp),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.SemiBold,
                        )
                    }
                }

                // Missing image means the playlist details have not been loaded yet
                if (info.imageUrl == null) LaunchedEffect(info) { onRequestInfo(info) }
            }

            ItemTitle(playlist.displayTitle)
            // Only a count of exactly 1 uses the singular string. A count of 0 goes through
            // followers_template like any other number.
            val subtitleText =
                if (playlist.subscribedCount == 1)
                    stringResource(R.string.single_follower)
                else
                    stringResource(R.string.followers_template, playlist.subscribedCount)
            ItemSubtitle(subtitleText)
        }

        // The badge shows only for positive counts, and it is drawn after the column so it sits on
        // top of the cover.
        if (playlist.badgeCount > 0)
            CountBadge(playlist.badgeCount, modifier = Modifier.align(Alignment.TopEnd))
    }
}

@Preview
@Composable
fun PlaylistSectionItemPreview() {
    QuariVioTheme {
    }
}

/**
 * Keeps the title to one line, ending in an ellipsis. The 8.dp top padding separates it from the
 * cover above.
 */
@Composable
private fun ItemTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 8.dp),
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

@Composable
private fun ItemSubtitle(title: String, modifier: Modifier = Modifier) {
    Text(
        text = title,
        modifier = modifier,
        color = dark8,
        fontSize = 12.sp,
    )
}

/**
 * The 16.dp corner radius is half of the 32.dp size, so the badge is a circle. The caller's
 * modifier comes first in the chain, so its alignment applies to the whole badge.
 */
@Composable
private fun CountBadge(count: Int, modifier: Modifier) {
    Box(
        modifier = modifier
            .background(newBadge, RoundedCornerShape(16.dp))
            .size(32.dp)) {
        Text(
            text = count.toString(),
            modifier = Modifier.align(Alignment.Center),
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
        )
    }
}

// ------------------------ Audios ---------------------------------------------------------------
@Composable
internal fun AudioItem(audio: Audio, showProgress: Boolean, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .width(128.dp)
            .height(188.dp)
            .clickableWithoutRipple(onClick)
    ) {
        // In this 128.dp square, the ring's canvas is inset 2.dp and the cover 4.dp. A 4.dp stroke
        // centred on the 2.dp inset fills exactly the band from 0 to 4.dp, which rings the cover
        // without covering it.
        Box(
            modifier = Modifier
                .size(128.dp),
        ) {
            // The ring is drawn before the image, so it sits underneath. It needs both
            // showProgress and a non-null portion.
            if (showProgress && audio.portion != null)
                RoundProgress(progress = audio.portion!!)

            // Uses the creator's profile picture when the audio has no image of its own. A 60.dp
            // radius on the 120.dp inner area (128 minus 2 × 4) makes the cover a circle.
            AsyncImage(
                model = audio.imageUrl ?: audio.creatorProfilePicUrl,
                contentDescription = null,
                modifier = Modifier
                    .padding(4.dp)
                    .fillMaxSize()
                    .clip(RoundedCornerShape(60.dp))
                    .background(dark2),
                contentScale = ContentScale.Crop,
            )
            // The overlay uses the same padding and clip as the cover, so the dark circle with the
            // centred lock matches it exactly.
            if (audio.locked)
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .fillMaxSize()
                        .clip(RoundedCornerShape(60.dp))
                        .background(darkTransparent75)
                ) {
                    Image(
                        painter = painterResource(R.drawable.ic_lock_white),
                        contentDescription = null,
                        modifier = Modifier
                            .size(12.dp, 15.dp)
                            .align(Alignment.Center),
                    )
                }
        }
        ItemTitle(audio.displayTitle)

        ItemSubtitle(audio.displayCreatorTitle)
    }
}

@Preview
@Composable
fun AudioItemPreview() {
    QuariVioTheme {

    }
}

/**
 * showProgress applies to every cell, and a tap reports the track's index in tracks.
 */
@Composable
fun AudiosSection(
    title: String,
    tracks: ImmutableList<Audio>,
    showProgress: Boolean = false,
    onClick: (Int) -> Unit,
) {
    Section(
        title = title,
        titleColor = Color.White,
        items = tracks,
        itemContent = { index, item ->
            AudioItem(item, showProgress) { onClick(index) }
        },
    )
}

/**
 * Compose measures angles clockwise from 3 o'clock, so a start of 270° is 12 o'clock. A progress
 * of 0.25 sweeps 90° to 3 o'clock. With useCenter set to false, only the outline stroke is drawn,
 * shaded from the canvas's bottom-left to its top-right.
 */
@Composable
private fun RoundProgress(progress: Double) {
    Canvas(modifier = Modifier.padding(2.dp).fillMaxSize()) {
        drawArc(
            brush = Brush.linearGradient(
                listOf(progressBottomLeft, progressTopRight),
                start = Offset(0f, size.height),
                end = Offset(size.width, 0f)
            ),
            0f + 270f, (360 * progress).toFloat(), false,
            style = Stroke(width = 4.dp.toPx())
        )
    }
}

// ---------------- Video --------------------------------------------------------

@Composable
fun VideosSection(
    videos: ImmutableList<Video>,
    title: @Composable () -> Unit,
    style: VideoItemStyle,
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
) {
    // The modifier goes to the Section column, not to each cell. Spacing keeps Section's 20.dp
    // default.
    Section(
        title = title,
        items = videos,
        modifier = modifier,
        itemContent = { index, item ->
            VideoItem(item, style = style, onClick = { onClick(index) })
        },
    )
}

@Composable
fun VideoItem(
    video: Video,
    style: VideoItemStyle,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Size and corner radius come from style. The clip on the outer box rounds the thumbnail and
    // the overlay together.
    Box(
        modifier = modifier
            .width(style.width)
            .height(style.height)
            .clip(RoundedCornerShape(style.cornerRadius))
            .clickableWithoutRipple(onClick)
    ) {
        // When thumbnailUrl is null, nothing is composed here, and the card shows only the overlay
        // on the box.
        video.thumbnailUrl?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // This overlay fills the card above the thumbnail, paints the theme's vertical gradient
        // brush, and hosts the badge and the title.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(QuarivioTheme.verticalShadowGradientBrush),
        ) {
            Image(
                painter = painterResource(R.drawable.daily_video_badge),
                contentDescription = "Daily badge",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 10.dp, end = 10.dp),
            )
            // The title is uppercased with Locale.ROOT when the style asks for it, so the result
            // does not depend on the device's language settings. At most four lines are shown,
            // using Compose's heading line-break preset.
            Text(
                text = with(video.title) { if (style.uppercase) uppercase(Locale.ROOT) else this },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 4.dp, end = 4.dp, bottom = 10.dp)
                    .align(Alignment.BottomCenter),
                color = Color.White,
                fontSize = style.fontSize,
                fontWeight = style.fontWeight,
                textAlign = TextAlign.Center,
                maxLines = 4,
                style = TextStyle(letterSpacing = 0.7.sp, lineBreak = LineBreak.Heading),
            )
        }
    }
}

@Preview
@Composable
private fun VideoItemPreview() {
    QuariVioTheme {

    }
}
