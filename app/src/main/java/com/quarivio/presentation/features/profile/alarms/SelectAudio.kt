/*
 * Renders the screen for choosing an alarm's audio from a search field and a track list.
 * SelectAudio reads the view model's uiState as Compose state and passes it, together with
 * view-model method references, to the stateless SelectAudioContent. The view model owns the
 * search text, the busy flag, the liked audios and the search result. User edits flow back only
 * through the callbacks. When searchResult is non-null, it replaces the liked audios in both the
 * header and the list.
 */
package com.quarivio.presentation.features.profile.alarms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.features.common.NavigationBar
import com.quarivio.presentation.features.common.TrackRow
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.dark8

/**
 * collectAsState makes the screen recompose on every uiState emission, so busy, text and list
 * changes all show up without extra wiring.
 */
@Composable
fun SelectAudio(
    viewModel: AlarmsViewModel
) {
    val state by viewModel.uiState.collectAsState()
    SelectAudioContent(
        state = state,
        onBack = viewModel::popBackStack,
        onSearchTextChanged = viewModel::onSearchTextChanged,
        onClick = viewModel::chooseAudio
    )
}

/**
 * Delegates straight to SelectAudio with the same view model, so both names render the same
 * screen.
 */
@Composable
fun SelectAudioScreen(viewModel: AlarmsViewModel) = SelectAudio(viewModel)

/**
 * Holds no state of its own: everything it draws comes from state, and every interaction leaves
 * through the three callbacks, so it can be rendered with a hand-built AlarmsState.
 */
@Composable
internal fun SelectAudioContent(
    state: AlarmsState,
    onBack: () -> Unit,
    onSearchTextChanged: (String) -> Unit,
    onClick: (Audio) -> Unit
) {
    Surface(
        color = com.quarivio.presentation.theme.dark
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The progress indicator appears in the bar's actions only while state.busy is true
            // and disappears on the next recomposition after it turns false.
            NavigationBar(
                stringResource(R.string.choose_audio),
                false,
                true,
                Modifier,
                true,
                actions = {
                    if (state.busy) CircularProgressIndicator(Modifier.padding(end = 4.dp))
                },
                onBack = onBack
            )
            SearchField(state.searchText, onSearchTextChanged)
            // The header uses the same null check as the list below. An empty but non-null
            // searchResult therefore still shows the search-results title above an empty list.
            Text(
                stringResource(
                    if (state.searchResult != null) R.string.search_results else R.string.my_likes
                ).uppercase(),
                Modifier.padding(start = 16.dp, top = 16.dp),
                color = dark8,
                fontSize = 14.sp,
                letterSpacing = 2.sp,
            )
            // Each row's click hands only data.audio to onClick, so the view model receives the
            // Audio and not the list item.
            LazyColumn(Modifier.fillMaxWidth()) {
                // Search results take precedence over the liked audios
                items(state.searchResult ?: state.likedAudios) { data ->
                    TrackRow(data, { onClick(data.audio) }, null)
                }
            }
        }
    }
}

/**
 * The field is controlled: it shows searchText as given, so typed characters appear only after the
 * caller feeds the updated text back in.
 */
@Composable
fun SearchField(searchText: String, onSearchTextChanged: (String) -> Unit) {
    // One style object is shared so the placeholder and the typed text use the same 15sp size.
    val style = TextStyle(fontSize = 15.sp)
    // The clear icon exists only while the text is non-empty. Tapping it sends "" through the same
    // callback as typing, so the view model sees clearing as an ordinary edit.
    TextField(
        value = searchText, onValueChange = onSearchTextChanged,
        modifier = Modifier
            .padding(start = 16.dp, top = 32.dp, end = 16.dp, bottom = 12.dp)
            .fillMaxWidth(),
        textStyle = style,
        placeholder = {
            Text(
                text = stringResource(R.string.search),
                color = dark8,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = "Search Icon"
            )
        },
        trailingIcon = {
            if (searchText.isNotEmpty())
                Icon(
                    imageVector = Icons.Filled.Clear,
                    contentDescription = "clear text",
                    modifier = Modifier.clickable(
                        onClick = {
                            onSearchTextChanged("")
                        }
                    )
                )
        },
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text
        ),
        singleLine = true
    )
}

@Preview
@Composable
fun SelectAudioPreview() {
    // The theme wraps an empty body, so this preview draws none of the screen.
    QuariVioTheme {
    }
}
