package com.quarivio.presentation.features.library

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.quarivio.R

@Composable
fun LibraryContent(
    actions: LibraryActions
) {
    LazyColumn {
        item {
            ChipsFiltersRow(actions)
        }
        item {
            Divider()
        }
        item {
            LibraryGroup(
                title = R.string.liked
            ) {
                LikedContent(actions)
            }
        }
        item {
            LibraryGroup(
                title = R.string.downloaded,
            ) {
                RowItem(
                    icon = R.drawable.ic_liked_audios,
                    label = R.string.audios2,
                    onClick = remember(actions) { { actions.clickOn(Action.DownloadedAudios) } })

                Divider(modifier = Modifier.padding(start = 64.dp))

                RowItem(
                    icon = R.drawable.ic_downloaded_videos,
                    label = R.string.videos,
                    onClick = remember(actions) { { actions.clickOn(Action.DownloadedVideos) } }
                )
            }
        }
    }
}

@Composable
private fun ChipsFiltersRow(
    actions: LibraryActions
) {
    // One flag per chip, in the same order as the items list. Its size must stay equal to that
    // list or a tap indexes out of range.
    val selectedList = remember { mutableStateListOf(false, false, false) }
    // Keyed on actions only. The list is a remembered state object, so the lambda still sees every
    // toggle without being rebuilt.
    val onFilterClicked =
        remember(actions) {
            { index: Int ->
                selectedList[index] = !selectedList[index]
                // True when any chip is on. From [false, false, false], tapping index 0 sends
                // Filter(true); tapping it again sends Filter(false).
                val atLeastOneSelected = !selectedList.all { !it }

                actions.clickOn(Action.Filter(atLeastOneSelected))
            }
        }
    ChipsRow(
        items = listOf("Audio", "Video", "Books"),
        selected = selectedList,
        onClick = onFilterClicked
    )
}

/**
 * Title above caller content; content runs in a Column, so its rows stack vertically.
 */
@Composable
fun LibraryGroup(
    @StringRes title: Int,
    content: @Composable ColumnScope.() -> Unit
) {
    Column {
        Text(
            modifier = Modifier.padding(vertical = 16.dp),
            text = stringResource(id = title),
            style = MaterialTheme.typography.h6
        )
        content()
    }
}

@Composable
private fun LikedContent(actions: LibraryActions) {
    RowItem(
        icon = R.drawable.ic_liked_audios,
        label = R.string.audios,
        onClick = remember(actions) { { actions.clickOn(Action.LikedAudios) } })

    Divider(modifier = Modifier.padding(start = 64.dp))

    RowItem(
        icon = R.drawable.ic_liked_videos,
        label = R.string.videos,
        onClick = remember(actions) { { actions.clickOn(Action.LikedVideos) } }
    )
}

/**
 * The whole 64dp row is one click target with a bounded ripple, announced as a button.
 */
@Composable
fun RowItem(
    @DrawableRes icon: Int,
    @StringRes label: Int,
    onClick: () -> Unit
) {
    // Remembered so press and ripple state survive recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val indication = rememberRipple(bounded = true)
    Row(
        modifier = Modifier
            .height(64.dp)
            .fillMaxWidth()
            .clickable(
                onClick = onClick,
                indication = indication,
                interactionSource = interactionSource,
                role = Role.Button
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(16.dp))
        // Uses the label as its description, so screen readers read the same text shown beside it.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = stringResource(id = label),
            modifier = Modifier.align(Alignment.CenterVertically)
        )
        Spacer(modifier = Modifier.width(32.dp))
        Text(
            text = stringResource(id = label),
            style = MaterialTheme.typography.subtitle1
        )

        // Takes all spare width so the more button sits at the row's end.
        Spacer(modifier = Modifier.weight(1f))

        IconButton(onClick = {}) {
            Icon(
                modifier = Modifier.padding(horizontal = 8.dp),
                painter = painterResource(id = R.drawable.ic_more_vert),
                contentDescription = null
            )
        }
    }
}
