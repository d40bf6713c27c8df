/*
 * Draws the localized "featured videos" heading in white, semi-bold 20sp text, inset 20dp from the
 * start edge, which moves to the right side in right-to-left layouts.
 */
package com.quarivio.presentation.features.coach.sheets

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R

@Composable
fun ProfileSheetFeaturedVideosLabel() {
    Text(
        modifier = Modifier
            .padding(start = 20.dp),
        text = stringResource(R.string.featured_videos),
        color = Color.White,
        fontSize = 20.sp,
        fontWeight = FontWeight.SemiBold
    )
}
