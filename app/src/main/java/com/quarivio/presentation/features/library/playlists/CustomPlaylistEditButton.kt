/*
 * Renders a text button that toggles playlist edit mode through the actions, labelled done while
 * editing and edit otherwise.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.quarivio.R

internal class CustomPlaylistEditButton(
    private val actions: CustomPlaylistActions,
    private val state: CustomPlaylistState
) {
    @Composable
    operator fun invoke() {
        // Remembered so the same reference survives recompositions until a different actions
        // object arrives.
        val onClick = remember(actions) { actions::toggleEditMode }
        TextButton(onClick = onClick) {
            Text(text = stringResource(if (state.editMode) R.string.done else R.string.edit))
        }
    }
}
