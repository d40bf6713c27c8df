/*
 * Renders one playlist as a horizontal row with a cropped 60dp cover, a one-line title, a
 * pluralized track count and an optional options button. Tapping the row and the options button
 * are wired only when their callbacks are non-null. While the info carries no image URL, the row
 * hands that info to onRequestInfo from a keyed effect. Passing a different info value launches
 * the request again.
 */
package com.quarivio.presentation.features.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.domain.model.Playlist
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.model.PlaylistInfo
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple

/**
 * onRequestInfo is required because any row without a cover may call it. Leaving onClick null
 * makes the row not clickable, and leaving onPlaylistActionsClick null hides the options button.
 */
@Composable
fun PlaylistRow(
    info: PlaylistInfo,
    modifier: Modifier = Modifier,
    onRequestInfo: (PlaylistInfo) -> Unit,
    onClick: (() -> Unit)? = null,
    onPlaylistActionsClick: (() -> Unit)? = null
) {
    // The click modifier comes after the padding, so only the padded inner area takes taps and the
    // 16dp side margins do not. An empty Modifier keeps the chain unchanged when there is no
    // handler.
    Row(
        modifier = modifier
            .padding(horizontal = 16.dp)
            .then(if (onClick != null) Modifier.clickableWithoutRipple(onClick) else Modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null contentDescription marks the cover as decorative. Crop fills the full 60dp
        // square, and the clip then rounds its corners.
        AsyncImage(
            model = info.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(60.dp)
                .clip(shape = RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives the text column the width left over after the cover and the optional
        // button. A long title is therefore ellipsized and does not push the button out of the
        // row.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = info.playlist.displayTitle,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            val context = LocalContext.current
            // The count is passed twice: the first picks the plural form and the second fills the
            // number into the string.
            Text(
                text = context.resources.getQuantityString(
                    R.plurals.audios,
                    info.tracksCount,
                    info.tracksCount
                ),
                fontSize = 12.sp
            )
        }
        // Options button
        onPlaylistActionsClick?.let {
            // The button is shown only when a handler is supplied.
            IconButton(onClick = it) {
                // The dots icon uses the theme's onSecondary color at 60% alpha.
                Icon(
                    painter = painterResource(R.drawable.ic_vertical_dots),
                    tint = MaterialTheme.colors.onSecondary.copy(alpha = 0.6f),
                    contentDescription = null
                )
            }
        }
        // Details such as the cover are loaded lazily when missing
        if (info.imageUrl == null) {
            // Keyed on info, so the request runs once per distinct info and runs again only when
            // info changes. Once imageUrl is set, this branch leaves composition and the effect is
            // no longer launched.
            LaunchedEffect(info) {
                // The callback runs inside the effect after composition, not while the row is
                // being composed.
                onRequestInfo(info)
            }
        }
    }
}

/**
 * The preview uses a null imageUrl, so the lazy-request branch is composed. All callbacks are
 * non-null, so the click handling and the options button are present.
 */
@Preview
@Composable
private fun PlaylistRowPreview() {
    QuariVioTheme {
        PlaylistRow(
            info = PlaylistInfo(
                playlist = Playlist.forPreview(1),
                imageUrl = null,
                tracks = null
            ),
            onRequestInfo = {},
            onClick = {},
            onPlaylistActionsClick = {}
        )
    }
}
