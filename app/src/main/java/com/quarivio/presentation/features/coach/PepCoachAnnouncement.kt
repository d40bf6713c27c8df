/*
 * Shows a coach announcement inside the app's shared bottom action sheet, driven by the sheet
 * state from RoomsViewModel. PepCoachAnnouncement watches that state. When the state is
 * RoomsSheet.Announcement, it asks the controller from LocalActionSheetController to expand with a
 * provider that renders PepCoachAnnouncementSheet, and when the state is null it collapses the
 * sheet. The sheet content reports its close and discover taps through
 * RoomsSheet.Announcement.Actions, and the same view model is passed in as that actions object.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.presentation.common.ActionSheetProvider
import com.quarivio.presentation.common.LocalActionSheetController
import com.quarivio.presentation.common.QuarivioButton
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.coachSheetBackground

/**
 * Draws no UI of its own and only drives the shared sheet controller as a side effect.
 */
@Composable
fun PepCoachAnnouncement(
    viewModel: RoomsViewModel,
) {
    val sheet = viewModel.sheet.collectAsState()
    val controller = LocalActionSheetController.current

    // Shows the announcement in the shared action sheet, or collapses it when no sheet is set
    LaunchedEffect(sheet.value) {
        // The effect is keyed on the sheet value, so it restarts on every change. A non-null value
        // other than Announcement matches neither branch, so the controller is left as it is.
        if (sheet.value == RoomsSheet.Announcement) {
            controller.expand(
                object : ActionSheetProvider {
                    @Composable
                    override fun SheetContent(columnScope: ColumnScope) {
                        PepCoachAnnouncementSheet(viewModel)
                    }

                    // The container has no drag handle, background, scrim or elevation, so only
                    // the rounded Surface drawn by PepCoachAnnouncementSheet is visible.
                    override val showDragIndicator: Boolean
                        get() = false
                    override val backgroundColor: Color
                        get() = Color.Transparent
                    override val scrimColor: Color
                        get() = Color.Transparent
                    override val elevation: Dp
                        get() = 0.dp

                    // Passes the controller's hide callback on to the view model, then returns
                    // true.
                    override fun onHideSheet(): Boolean {
                        viewModel.onHideSheet()
                        return true
                    }
                }
            )
        } else if (sheet.value == null) {
            controller.collapse()
        }
    }
}

/**
 * A stateless layout that keeps nothing itself and reports taps only through actions.
 */
@Composable
internal fun PepCoachAnnouncementSheet(
    actions: RoomsSheet.Announcement.Actions
) {
    // Only the top corners are rounded, by 30 dp, which suits a sheet anchored to the bottom edge.
    Surface(
        shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp),
        color =  coachSheetBackground
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, end = 20.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Alignment.End overrides the column's centering so the close icon sits at the right,
            // and a tap calls onCloseAnnouncement without a ripple.
            Icon(
                imageVector = Icons.Default.Close,
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 24.dp, end = 4.dp)
                    .clickableWithoutRipple { actions.onCloseAnnouncement() },
                tint = Color.White,
            )
            Text(
                text = stringResource(R.string.new_),
                color = Color.White,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Text(
                text = stringResource(R.string.coach_is_here),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.ExtraBold,
                textAlign = TextAlign.Center,
            )
            Image(
                painter = painterResource(R.drawable.ic_benefit_pepcoach),
                modifier = Modifier.padding(vertical = 30.dp),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.coach_announcement_text),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
            )
            // The button has a fixed width of 315 dp, and the method reference sends the tap
            // straight to actions.
            QuarivioButton(
                onClick = actions::onDiscover,
                modifier = Modifier
                    .width(315.dp)
                    .padding(top = 24.dp),
                content = PepCoachAnnouncementComposables.discoverLabel,
            )
        }
    }
}

/**
 * The preview supplies empty actions, so taps in it do nothing.
 */
@Composable
@Preview
private fun PepCoachAnnouncementSheetPreview() = QuariVioTheme {
    PepCoachAnnouncementSheet(
        object : RoomsSheet.Announcement.Actions {
            override fun onCloseAnnouncement() {}

            override fun onDiscover() {}

            override fun onHideSheet() {}
        }
    )
}
