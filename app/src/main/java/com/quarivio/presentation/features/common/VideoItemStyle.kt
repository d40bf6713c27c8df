package com.quarivio.presentation.features.common

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Size and title look of a VideoItem: Large for featured rows, Small for the new-videos row and
 * Topic for the cells of a video grid.
 */
enum class VideoItemStyle(
    val width: Dp,
    val height: Dp,
    val cornerRadius: Dp,
    val fontSize: TextUnit,
    val fontWeight: FontWeight,
    val uppercase: Boolean,
) {
    Large(240.dp, 320.dp, 20.dp, 20.sp, FontWeight.Bold, true),
    Small(140.dp, 200.dp, 16.dp, 14.sp, FontWeight.SemiBold, true),
    Topic(160.dp, 240.dp, 16.dp, 16.sp, FontWeight.SemiBold, false),
}
