/*
 * Builds the body of a creator sheet: a header with the creator's image and title, a description
 * clipped to five lines, an optional call-to-action button, then a two-column grid of social
 * links. CreatorSheet emits these pieces one after another without a container of its own, so the
 * caller's layout decides how they stack. Both the button and every grid cell send their URL to
 * AudioActions.openUrl. SocialGrid keeps only the creator's non-blank links, and SocialCell draws
 * each one.
 */
package com.quarivio.presentation.features.common.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.quarivio.R
import com.quarivio.domain.model.Creator
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark25
import com.quarivio.presentation.theme.dark3
import com.quarivio.presentation.theme.whiteTransparent60

@Composable
fun CreatorSheet(
    creator: Creator,
    audioActions: AudioActions
) {
    CreatorRow(creator)
    // A null description becomes an empty string, so this Text is still emitted and its 16dp
    // bottom padding stays even when there is no description.
    Text(
        text = creator.description.orEmpty(),
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp
        ),
        color = whiteTransparent60,
        fontSize = 13.sp,
        maxLines = 5
    )
    // The button shows only when marketingUrl has non-whitespace content; a null, empty or
    // all-space value hides it.
    if (!creator.marketingUrl.isNullOrBlank()) {
        Button(
            onClick = { audioActions.openUrl(creator.marketingUrl) },
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .height(44.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = dark3)
        ) {
            // Falls back to the website string only when actionText is null; an empty actionText
            // is shown as an empty label. The weight makes the label take the spare width, which
            // pushes the arrow icon to the end.
            Text(
                text = creator.actionText ?: stringResource(id = R.string.website),
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
            )
            Icon(painterResource(id = R.drawable.ic_arrow_right), contentDescription = null)
        }
    }

    // The function reference sends grid taps to the same openUrl handler the button uses.
    SocialGrid(creator, audioActions::openUrl)

    Spacer(modifier = Modifier.height(32.dp))
}

@Composable
private fun SocialGrid(
    creator: Creator,
    onOpenUrl: (url: String) -> Unit,
) {
    // The list is built in a fixed order: Facebook, Twitter, Instagram, YouTube, SoundCloud,
    // podcast, website. Each entry is added only when its URL is non-blank, so a creator with
    // three such links gets three cells. The list is rebuilt on every recomposition.
    val list = mutableListOf<SocialInfo>()
    if (!creator.facebookUrl.isNullOrBlank()) {
        list.add(
            SocialInfo(
                R.drawable.ic_facebook,
                stringResource(R.string.facebook),
                creator.facebookUrl
            )
        )
    }
    if (!creator.twitterUrl.isNullOrBlank()) {
        list.add(
            SocialInfo(
                R.drawable.ic_twitter,
                stringResource(R.string.twitter),
                creator.twitterUrl
            )
        )
    }
    if (!creator.instagramUrl.isNullOrBlank()) {
        list.add(
            SocialInfo(
                R.drawable.ic_instagram_white,
                stringResource(R.string.instagram),
                creator.instagramUrl
            )
        )
    }
    if (!creator.youtubeUrl.isNullOrBlank()) {
        list.add(
            SocialInfo(
                R.drawable.ic_youtube,
                stringResource(R.string.youtube),
                creator.youtubeUrl
            )
        )
    }
    if (!creator.soundcloudUrl.isNullOrBlank()) {
        list.add(
            SocialInfo(
                R.drawable.ic_soundcloud,
                stringResource(R.string.soundcloud),
                creator.soundcloudUrl
            )
        )
    }
    if (!creator.podcastUrl.isNullOrBlank()) {
        list.add(
            SocialInfo(
                R.drawable.ic_podcast,
                stringResource(R.string.podcast),
                creator.podcastUrl
            )
        )
    }
    if (!creator.websiteUrl.isNullOrBlank()) {
        list.add(
            SocialInfo(
                R.drawable.ic_website,
                stringResource(R.string.website),
                creator.websiteUrl
            )
        )
    }

    // Items fill the two fixed columns left to right, so indices 0, 2 and 4 land in the left
    // column.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2)
    ) {
        // isOdd is true for even indices, which are the left-hand cells, and those cells draw the
        // vertical divider between the columns. With five links, the cells at 0, 2 and 4 get it.
        itemsIndexed(list) { index, info ->
            SocialCell(
                info = info,
                isOdd = index % 2 == 0,
            ) { onOpenUrl(info.url) }
        }
        // Fill the empty slot so the last row keeps two columns
        if (list.size % 2 == 1) {
            // With five links this adds a sixth, blank slot; an even count, including zero, adds
            // nothing.
            item {}
        }
    }
    // Each cell draws only a top divider, so this line closes the bottom of the grid.
    Divider(modifier = Modifier.fillMaxWidth())
}

@Composable
internal fun SocialCell(info: SocialInfo, isOdd: Boolean, onClick: () -> Unit) {
    Column {
        // Stacked top dividers give a line between rows, and the first row also gets one above it.
        Divider(modifier = Modifier.fillMaxWidth())
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding is applied outside the 20dp size, so the icon occupies 76dp by 52dp, which
            // fits inside the 60dp row height.
            Icon(
                painter = painterResource(id = info.icon),
                contentDescription = null,
                modifier = Modifier
                    .padding(
                        start = 32.dp,
                        end = 24.dp,
                        top = 16.dp,
                        bottom = 16.dp
                    )
                    .size(20.dp),
            )
            Text(
                text = info.title,
                modifier = Modifier.weight(1f),
                fontSize = 13.sp
            )
            // The weighted Text pushes this divider to the right edge, and fillMaxHeight makes it
            // span the full 60dp row.
            if (isOdd) {
                Divider(
                    modifier = Modifier
                        .fillMaxHeight()
                        .width(1.dp)
                )
            }
        }
    }
}

@Composable
private fun CreatorRow(creator: Creator) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        // The 60dp square is cropped to fill and clipped to 8dp corners. The dark25 background
        // shows inside the clip wherever no image is drawn.
        AsyncImage(
            model = creator.iconImageUrl,
            contentDescription = "creator",
            modifier = Modifier
                .padding(end = 16.dp)
                .size(60.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(dark25),
            contentScale = ContentScale.Crop,
        )
        // The Row sets no vertical alignment, so the title sits at the top beside the image.
        Text(
            text = creator.title,
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Preview
@Composable
private fun CreatorSheetPreview() {
    // Only the empty theme wrapper is rendered, so the preview draws no sheet content.
    QuariVioTheme { }
}
