/*
 * Holds the Discover button label and a preview of PepCoachAnnouncementSheet as lambdas in an
 * object, so each is created once and reused.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.quarivio.R

/** Shared composable lambdas of the PepCoach announcement sheet and its preview. */
internal object PepCoachAnnouncementComposables {

    /**
     * The RowScope receiver lets this serve as a row content slot; it shows the discover string in
     * white bold 20 sp text.
     */
    @Suppress("ktlint")
    internal val discoverLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.discover),
            color = Color.White,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
        )
    }

    @Suppress("ktlint")
    internal val pepCoachAnnouncementPreview: @Composable () -> Unit = {
        PepCoachAnnouncementSheet(
            object : RoomsSheet.Announcement.Actions {
                // Empty callbacks keep the previewed sheet inert.
                override fun onHideSheet() {}
                override fun onCloseAnnouncement() {}
                override fun onDiscover() {}
            }
        )
    }
}
