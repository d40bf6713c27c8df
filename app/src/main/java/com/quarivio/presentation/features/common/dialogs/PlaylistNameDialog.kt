/*
 * Shows a dialog that asks for a new playlist name and hands it, with the Audio it was opened for,
 * to a PlaylistNameDelegate. The public composable wraps a private content composable in a Dialog
 * window. The content keeps the typed text in remembered state and focuses the field when it first
 * appears. It calls back on the Create button or the keyboard Done action, each only when the text
 * is not blank. Whether the dialog closes after a create is left to the delegate, since nothing
 * here hides it.
 */
package com.quarivio.presentation.features.common.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.theme.QuariVioTheme
import com.quarivio.presentation.theme.textFieldStyle

/**
 * The delegate receives both create and hide events, so it alone decides when this dialog stops
 * being composed.
 */
@Composable
fun PlaylistNameDialog(
    audio: Audio,
    delegate: PlaylistNameDelegate
) {
    // Back press or outside tap ends up in the same handler as Cancel.
    Dialog(
        onDismissRequest = delegate::onHideDialog
    ) {
        // The audio is captured here, so the content only ever deals with the typed name.
        PlaylistNameDialogContent(
            onCreate = { name ->
                delegate.onCreateNewPlaylist(audio, name)
            },
            onCancel = delegate::onHideDialog
        )
    }
}

/**
 * The name passed to onCreate is the raw text, untrimmed, so typing "  Rock " reaches the caller
 * with its spaces; only an all-blank name is held back.
 */
@Composable
private fun PlaylistNameDialogContent(
    onCreate: (String) -> Unit,
    onCancel: () -> Unit
) {
    // Starts empty, so Create is disabled until something non-blank is typed. The text is lost
    // once the dialog leaves composition.
    var playlistName by remember { mutableStateOf("") }

    // Dialog draws no background of its own, so this Surface supplies the themed fill and rounded
    // medium shape behind the content.
    Surface(shape = MaterialTheme.shapes.medium) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.create_new_playlist),
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 16.dp),
                fontSize = 20.sp
            )

            // Remembered so the same requester survives recompositions; a fresh one each pass
            // would not be the instance attached to the field that the effect below focuses.
            val focusRequester = remember { FocusRequester() }

            // Each edit goes straight into playlistName, which also drives the Create button's
            // enabled flag, so the button updates per keystroke.
            TextField(
                value = playlistName,
                onValueChange = {
                    playlistName = it
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp)
                    .focusRequester(focusRequester),
                textStyle = textFieldStyle,
                label = {
                    Text(
                        text = stringResource(id = R.string.enter_name_for_playlist),
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(top = 16.dp),
                        color = Color.White
                    )
                },
                keyboardActions = KeyboardActions(onDone = {
                    if (playlistName.isNotBlank()) {
                        // Repeats the Create button's blank check, since the keyboard action
                        // bypasses that button's enabled flag; "" or "   " is ignored here.
                        onCreate(playlistName)
                    }
                }),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    cursorColor = Color.White,
                    focusedIndicatorColor = Color.White
                )
            )

            // Keyed on Unit, so this runs once after the first composition, when the field
            // carrying the requester is attached. It does not run again on each keystroke's
            // recomposition.
            DisposableEffect(Unit) {
                focusRequester.requestFocus()
                // Nothing to undo on leaving composition.
                onDispose { }
            }

            // Arrangement.End right-aligns the buttons, with Cancel placed before Create.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {

                // Goes to the same handler as dismissal, so the typed name is simply dropped.
                TextButton(
                    onClick = onCancel,
                    content = { Text(text = stringResource(id = R.string.cancel)) }
                )
                // onClick itself does not check the text; the enabled flag is what keeps a blank
                // name from being sent this way.
                TextButton(
                    onClick = { onCreate(playlistName) },
                    content = { Text(text = stringResource(id = R.string.create)) },
                    enabled = playlistName.isNotBlank()
                )
            }
        }
    }
}

@Preview
@Composable
fun PlaylistNameDialogPreview() {
    // Wrapped in the app theme so the Surface picks up the same shapes and colors it would have at
    // runtime.
    QuariVioTheme {
        // Renders the content without the Dialog window or a delegate, so the preview needs
        // neither.
        PlaylistNameDialogContent(
            onCreate = { name -> },
            onCancel = { }
        )
    }
}
