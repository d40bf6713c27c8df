/*
 * Builds the profile screen's lazy list in a fixed top-to-bottom order: header, account section,
 * white rows from whiteDestinations, sharing info, settings, a divider, grey rows from
 * greyDestinations, issue and logout sections, and a version label. The same state, actions and
 * dirty value are passed into the child composables. Each row's click callback is remembered per
 * action.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.darkLabel

internal class LazyColumnContent(
    private val state: ProfileState,
    private val actions: ProfileActions,
    private val dirty: Int,
    private val onTakePhoto: () -> Unit
) : Function1<LazyListScope, Unit> {
    /**
     * The LazyListScope is taken as a plain parameter. The order of the item calls is the order on
     * screen, so moving a call moves that section.
     */
    override fun invoke(LazyColumn: LazyListScope) {
        LazyColumn.item {
            ProfileHeader(state, actions, dirty, onTakePhoto)
        }

        LazyColumn.item {
            ProfileAccountSection(state, actions, dirty)
        }

        // White rows use 18sp text. Because remember is keyed on actions and action, each row
        // keeps one ProfileItemClick across recompositions and gets a new one only when either key
        // changes.
        LazyColumn.items(
            items = whiteDestinations
        ) { action ->
            NavigationRow(
                iconId = action.imageId,
                textId = action.textId,
                fontSize = 18.sp,
                color = Color.White,
                onClick = remember(actions, action) { ProfileItemClick(actions, action) }
            )
        }

        LazyColumn.item { ProfileSharingInfo() }

        LazyColumn.item {
            SettingsScreen(actions, dirty)
        }

        LazyColumn.item { ProfileSectionDivider() }

        LazyColumn.items(
            items = greyDestinations
        ) { action ->
            val labelResId = when (action) {
                // Only the Facebook entry changes its label with connection state:
                // connected_to_facebook when connected, otherwise connect_to_facebook. Every other
                // entry keeps its own textId.
                ProfileAction.Facebook ->
                    if (state.isFacebookConnected) R.string.connected_to_facebook
                    else R.string.connect_to_facebook

                else -> action.textId
            }

            NavigationRow(
                iconId = action.imageId,
                textId = labelResId,
                fontSize = 16.sp,
                color = darkLabel,
                onClick = remember(actions, action) { ProfileItemClick(actions, action) }
            )
        }

        LazyColumn.item { ProfileIssueSection() }

        LazyColumn.item { ProfileLogoutSection(actions, dirty) }

        LazyColumn.item {
            // The label shows a fixed string. Tapping it, with no ripple, runs a
            // VersionClickAction remembered against actions.
            Text(
                text = "2.13.0 (182)",
                color = Color.LightGray,
                fontSize = 14.sp,
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 64.dp)
                    .clickableWithoutRipple(
                        onClick = remember(actions) { VersionClickAction(actions) }
                    )
            )
        }
    }
}
