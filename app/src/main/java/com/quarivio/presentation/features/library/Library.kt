/*
 * Builds the library screen in Compose: a full-screen dark surface with the shared background, and
 * over it a scrolling list with a profile button and three titled groups of tappable rows. Library
 * and LibraryScreen pass the view model to LibraryContent as a LibraryActions. Each row turns a
 * tap into one Action value sent to clickOn, and the profile button calls showProfile.
 * LibraryGroup draws an uppercase header and then a rounded card, and RowItem draws one icon,
 * title and chevron line inside that card. No state is kept here, so every reaction goes through
 * the actions object.
 */
package com.quarivio.presentation.features.library

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quarivio.R
import com.quarivio.presentation.common.HipBackground
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.clickableWithoutRipple
import com.quarivio.presentation.theme.dark
import com.quarivio.presentation.theme.dark2
import com.quarivio.presentation.theme.dark3
import com.quarivio.presentation.theme.darkLabel
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import com.quarivio.presentation.common.ProfileButton
import androidx.compose.runtime.remember

@Composable
fun Library(viewModel: LibraryViewModel) {
    // The view model is passed only as LibraryActions, so LibraryContent can take any other
    // implementation.
    LibraryContent(actions = viewModel)
}

/**
 * An expression-bodied alias, so calling LibraryScreen or Library renders the same content from
 * the same view model.
 */
@Composable
fun LibraryScreen(viewModel: LibraryViewModel) = Library(viewModel)

/**
 * Depends only on LibraryActions, so a preview can pass an object with empty handlers and get the
 * same layout with clicks that do nothing.
 */
@Composable
fun LibraryContent(
    actions: LibraryActions
) {
    Surface(
        modifier = Modifier.fillMaxSize(),
        color = dark
    ) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Box draws children in order, so the background goes first and the list paints over
            // it.
            HipBackground()
            // Only the width is filled and the Box bounds the height, so the four items scroll
            // inside the screen when they overflow it.
            LazyColumn(
                modifier = Modifier.fillMaxWidth(),
                content = libraryContentItems(actions)
            )
        }
    }
}

/**
 * The rows of the library list: the profile button, then the liked, playlists and downloaded
 * groups. Each row only reports its Action.
 */
fun libraryContentItems(actions: LibraryActions): LazyListScope.() -> Unit = {
    item {
        // The full-width Box gives TopEnd something to align against, which puts the profile
        // button at the end edge. systemBarsPadding comes after align, so the button sits below
        // the system bar inset.
        Box(modifier = Modifier.fillMaxWidth()) {
            ProfileButton(
                modifier = Modifier.align(Alignment.TopEnd).systemBarsPadding(),
                onClick = actions::showProfile,
            )
        }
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
            title = R.string.playlists
        ) {
            // Each handler is remembered with actions as its key, so the same lambda is reused
            // across recompositions and is rebuilt only when a different actions object is passed.
            RowItem(
                icon = R.drawable.ic_action_playlists,
                title = R.string.saved_playlists,
                onClick = remember(actions) { { actions.clickOn(Action.Saved) } })

            // Dividers go only between rows, so the two rows here get one divider and the three
            // liked rows get two.
            Divider(modifier = Modifier.padding(start = 64.dp))

            RowItem(
                icon = R.drawable.ic_action_add_to_playlist,
                title = R.string.my_playlists,
                onClick = remember(actions) { { actions.clickOn(Action.MyPlaylists) } }
            )
        }
    }
    item {
        LibraryGroup(
            title = R.string.downloaded,
        ) {
            RowItem(
                icon = R.drawable.ic_offline_on,
                title = R.string.downloaded_audios,
                onClick = remember(actions) { { actions.clickOn(Action.DownloadedAudios) } })

            Divider(modifier = Modifier.padding(start = 64.dp))

            RowItem(
                icon = R.drawable.ic_downloaded_videos,
                title = R.string.downloaded_videos,
                onClick = remember(actions) { { actions.clickOn(Action.DownloadedVideos) } }
            )
        }
    }
}

/**
 * Emits three rows directly into LibraryGroup's Column, which stacks them. Each row sends its own
 * Action, and the quotes row sends Action.Quotes.
 */
@Composable
private fun LikedContent(actions: LibraryActions) {
    RowItem(
        icon = R.drawable.ic_liked_audios,
        title = R.string.liked_audios,
        onClick = remember(actions) { { actions.clickOn(Action.LikedAudios) } })

    Divider(modifier = Modifier.padding(start = 64.dp))

    RowItem(
        icon = R.drawable.ic_like,
        title = R.string.liked_videos,
        onClick = remember(actions) { { actions.clickOn(Action.LikedVideos) } }
    )

    Divider(modifier = Modifier.padding(start = 64.dp))

    RowItem(
        icon = R.drawable.ic_liked_quotes,
        title = R.string.liked_quotes,
        onClick = remember(actions) { { actions.clickOn(Action.Quotes) } }
    )
}

/**
 * icon is a drawable id and title is a string id, and both are resolved to resources on each
 * composition.
 */
@Composable
fun RowItem(icon: Int, @StringRes title: Int, onClick: () -> Unit) {
    // clickableWithoutRipple comes after padding(16.dp), so it applies to the area inside the
    // padding rather than the whole row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickableWithoutRipple(onClick),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null description marks the icon as decorative, and the title text carries the meaning.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
        )
        // weight(1f) gives the title all the width left after the icon and the chevron. The
        // chevron stays at the end, and a long title wraps instead of pushing the chevron out.
        Text(
            text = stringResource(id = title),
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        // The same trailing chevron is drawn on every row, with no description, as decoration.
        Image(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = Modifier.align(Alignment.CenterVertically)
        )
    }
}

@Composable
fun LibraryGroup(
    @StringRes title: Int,
    content: @Composable ColumnScope.() -> Unit
) {
    // The header and card are emitted with no wrapping layout, so the caller's parent decides how
    // the two stack.
    GroupHeader(title)
    // Padding comes before background and border, so the card is inset 16dp from each side. Both
    // use the same 20dp shape so the border follows the rounded fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .background(dark2, shape = RoundedCornerShape(20.dp))
            .border(1.dp, dark3, shape = RoundedCornerShape(20.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // content runs in ColumnScope, so the rows and dividers passed in stack from top to bottom
        // in the order they are written.
        content()
    }
}

@Composable
private fun GroupHeader(@StringRes title: Int) {
    // The 16dp start padding lines the header text up with the card's 16dp inset below it.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Kotlin's uppercase() uses locale-invariant rules, so the header's casing does not change
        // with the device language.
        Text(
            text = stringResource(id = title).uppercase(),
            color = darkLabel,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 2.sp
        )
        // Weight takes the width left after the title, so the line runs to the row's end.
        Divider(
            modifier = Modifier
                .weight(1f, fill = true)
                .padding(start = 16.dp)
                .align(Alignment.CenterVertically),
        )
    }
}

@Preview
@Composable
private fun LibraryPreview() {
    QuariVioTheme { }
}
