/*
 * Draws a full-size panel with rounded top corners and a white centred title, plus a close icon in
 * the top-end corner. The caller's content is layered into the same Box as the title and icon.
 */
package com.quarivio.presentation.features.coach.sheets

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.coachSheetBackground

/**
 * The title is a string resource id that is resolved when the sheet composes. The content lambda
 * gets BoxScope so it can align itself inside the sheet.
 */
@Composable
fun CoachSheet(
    @StringRes title: Int,
    onClose: () -> Unit,
    content: @Composable BoxScope.() -> Unit
) {
    // The 48 dp top padding sits outside the surface, so that strip of whatever lies beneath stays
    // visible above the rounded edge.
    Surface(
        modifier = Modifier
            .padding(top = 48.dp)
            .fillMaxSize(),
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        color = coachSheetBackground
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            Text(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = 24.dp),
                text = stringResource(title),
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.Medium
            )

            // Tapping the icon calls onClose through the theme's clickableWithoutRipple modifier.
            Icon(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = 24.dp, end = 24.dp)
                    .clickableWithoutRipple(onClose),
                imageVector = Icons.Default.Close,
                contentDescription = null,
                tint = Color.White
            )

            // Content is drawn after the title and icon, so it sits above them. It gets no padding
            // of its own and must offset itself to avoid covering them.
            content()
        }
    }
}
