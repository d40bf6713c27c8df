/*
 * Builds the content of an actions sheet for one audio: a header row with cover art and titles,
 * then a run of tappable action rows whose clicks are forwarded to an AudioActions delegate. Row
 * labels and icons follow the audio's liked state and its download status. Most click lambdas are
 * remembered with delegate and audio as keys, so they are rebuilt only when either changes.
 */
package com.quarivio.presentation.features.common.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.domain.model.DownloadStatus
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.model.AudioInfo
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark2

import kotlinx.collections.immutable.ImmutableList

/**
 * Emits its children without a wrapping layout, so their stacking and width depend on the
 * container the caller places this in.
 */
@Composable
fun AudioActionsSheet(
    audioInfo: AudioInfo,
    playlists: ImmutableList<Playlist>,
    delegate: AudioActions
) {
    val audio = audioInfo.audio
    AudioRow(audio = audio)
    Divider(color = dark2)
    // Only the label and icon depend on likedByMe; the click always calls onLikeClick, leaving the
    // liked/unliked decision to the delegate.
    Action(
        title = if (audio.likedByMe) R.string.liked else R.string.like,
        icon = if (audio.likedByMe) R.drawable.ic_action_liked else R.drawable.ic_action_like,
        onClick = remember(delegate, audio) { { delegate.onLikeClick(audio) } }
    )
    Action(
        title = R.string.share,
        icon = R.drawable.ic_action_share,
        onClick = remember(delegate, audio) { { delegate.onShareClick(audio) } }
    )
    Action(
        title = R.string.add_to_queue,
        icon = R.drawable.ic_action_add_to_queue,
        onClick = remember(delegate, audio) { { delegate.onAddToQueue(audio) } }
    )
    Action(
        title = R.string.add_to_playlist,
        icon = R.drawable.ic_action_add_to_playlist,
        onClick = remember(delegate, audio) { { delegate.onAddToPlaylist(audio) } }
    )
    // Downloading and Downloaded share the offline icon and both route to deleteDownloaded. A null
    // status offers a download instead. Any other status shows no download row at all.
    when (audioInfo.downloadStatus) {
        DownloadStatus.Downloading, DownloadStatus.Downloaded -> {
            Action(
                title = if (audioInfo.downloadStatus == DownloadStatus.Downloaded) R.string.downloaded else R.string.downloading,
                icon = R.drawable.ic_offline_on,
                onClick = remember(delegate, audio) { { delegate.deleteDownloaded(audio) } }
            )
        }

        null -> {
            Action(
                title = R.string.download,
                icon = R.drawable.ic_action_download,
                onClick = remember(delegate, audio) { { delegate.onDownloadAudio(audio) } }
            )
        }

        else -> {}
    }
    // Disabled when playlists is empty. This lambda is not remembered, so it is recreated on each
    // recomposition and always captures the current playlists.
    Action(
        title = R.string.other_playlists,
        icon = R.drawable.ic_action_playlists,
        enabled = playlists.isNotEmpty(),
        onClick = { delegate.onShowOtherPlaylists(playlists) }
    )
    Action(
        title = R.string.about_author,
        icon = R.drawable.ic_action_about_author,
        onClick = remember(delegate, audio) { { delegate.onShowCreator(audio.creatorId) } }
    )
    // Leaves empty space below the last action row.
    Spacer(Modifier.height(32.dp))
}

@Composable
private fun AudioRow(
    audio: Audio
) {
    Row(
        modifier = Modifier.padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Uses the creator's profile picture when the audio has no imageUrl. The null
        // contentDescription marks the image as decorative for accessibility services.
        AsyncImage(
            model = audio.imageUrl ?: audio.creatorProfilePicUrl,
            contentDescription = null,
            modifier = Modifier
                .size(50.dp)
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        // A weight of 1f gives the titles all the row width left after the 50dp image and the 8dp
        // start padding.
        Column(
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = audio.displayTitle, fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold
            )
            Text(text = audio.displayCreatorTitle, fontSize = 13.sp)
        }
    }
}

/**
 * The preview draws an opaque black background, but the theme block is empty, so no sheet content
 * is shown.
 */
@Preview(backgroundColor = 0xFF000000, showBackground = true)
@Composable
private fun AudioActionsSheetPreview() {
    QuariVioTheme {
    }
}
