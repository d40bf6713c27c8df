/*
 * Draws a red remove icon at the end of an editable track row; a click only sets the shared
 * deleting flag to true, and nothing here removes a track or resets the flag.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.RemoveCircle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class EditableTrackRowRemoveIcon(
    private val deleting: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Keyed on the deleting holder, so the click object is built once per holder instead of on
        // every recomposition.
        val onClick = remember(deleting) {
            object : () -> Unit {
                override operator fun invoke() {
                    (deleting::value).set(true)
                }
            }
        }
        Icon(imageVector = Icons.Default.RemoveCircle, contentDescription = null, modifier = Modifier.padding(end = 8.dp).clickable(enabled = true, onClickLabel = null, role = null, onClick = onClick), tint = Color.Red)
    }
}
