/*
 * Renders a coach chat room's profile sheet inside CoachSheet: a round avatar with title and
 * tagline, a description, a featured-videos row when there are videos, and a centred spinner while
 * sheet.busy is true. All displayed data comes from the ChatRoomSheet.Profile value. User input
 * goes out through its Actions: closing reaches onClose, and onClick is handed to VideosSection as
 * the item callback. The preview feeds sample data with three videos and no-op actions.
 */
package com.quarivio.presentation.features.coach.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import kotlinx.collections.immutable.persistentListOf
import com.quarivio.R
import com.quarivio.domain.model.Creator
import com.quarivio.domain.model.Video
import com.quarivio.presentation.common.forPreview
import com.quarivio.presentation.features.coach.ChatRoomSheet
import com.quarivio.presentation.features.common.VideoItemStyle
import com.quarivio.presentation.features.common.VideosSection
import com.quarivio.presentation.theme.Dark25
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.WhiteTransparent50

/**
 * Keeps no state of its own, so what it shows depends only on sheet.
 */
@Composable
fun ProfileSheet(sheet: ChatRoomSheet.Profile, actions: ChatRoomSheet.Profile.Actions) {
    // The header and the description below both read from this persona.
    val creator = sheet.persona
    CoachSheet(R.string.profile, actions::onClose) {
        // fillMaxSize makes the Column fill the sheet's content area, and the 90 dp top padding
        // pushes the header down by that fixed amount.
        Column(
            modifier = Modifier.fillMaxSize().padding(top = 90.dp),
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                modifier = Modifier.padding(horizontal = 20.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Uses thumbnailUrl when it is set and falls back to iconImageUrl only when it is
                // null. A 40 dp corner radius on an 80 dp square clips the image to a full circle,
                // with the Dark25 background inside it.
                AsyncImage(
                    model = creator.thumbnailUrl ?: creator.iconImageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Crop,
                    modifier = Modifier.size(80.dp).clip(RoundedCornerShape(40.dp)).background(Dark25)
                )
                // align(Alignment.Bottom) overrides the Row's CenterVertically for this block, so
                // the text sits on the avatar's bottom edge. The 8 dp bottom padding then lifts it
                // slightly.
                Column(
                    Modifier.padding(start = 10.dp, bottom = 8.dp).align(Alignment.Bottom),
                    Arrangement.spacedBy(2.dp),
                    Alignment.Start
                ) {
                    Text(
                        creator.title,
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // orEmpty turns a null tagline into an empty string, so this Text is always
                    // composed.
                    Text(
                        creator.tagline.orEmpty(),
                        color = WhiteTransparent50,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
            // Handles a null description the same way. The 30 dp top padding applies even when the
            // text is empty.
            Text(
                creator.description.orEmpty(),
                modifier = Modifier.padding(start = 20.dp, top = 30.dp, end = 20.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
            // With no videos, the whole section is dropped, title included.
            if (sheet.videos.isNotEmpty()) {
                // Large cards measure 240 by 320 dp. The slot lambda supplies the section title.
                VideosSection(
                    sheet.videos,
                    { ProfileSheetFeaturedVideosLabel() },
                    VideoItemStyle.Large,
                    Modifier.padding(top = 30.dp),
                    actions::onClick
                )
            }
        }
        // Declared after the Column, so the spinner draws over the profile, which stays visible
        // beneath it. Modifier.align(Alignment) means the CoachSheet content lambda runs in a
        // BoxScope.
        if (sheet.busy) CircularProgressIndicator(Modifier.align(Alignment.Center))
    }
}

/**
 * Renders with busy set to false, so there is no spinner, and with three preview videos, so the
 * videos section appears.
 */
@Preview
@Composable
fun ProfileSheetPreview() = QuariVioTheme {
    ProfileSheet(
        ChatRoomSheet.Profile(
            false,
            Creator.forPreview("Jim Carrey", "tagline", "description"),
            persistentListOf(Video.forPreview(1), Video.forPreview(2), Video.forPreview(3))
        ),
        remember {
            // remember keeps one Actions object across recompositions, and every callback in it
            // does nothing.
            object : ChatRoomSheet.Profile.Actions {
                override fun onClose() = Unit

                override fun onClick(index: Int) = Unit

                override fun onHideSheet() = Unit
            }
        }
    )
}
