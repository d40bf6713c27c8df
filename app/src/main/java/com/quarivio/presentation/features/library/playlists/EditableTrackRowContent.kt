/*
 * Draws a red Remove button for one track and links a shared deleting flag to an outside touch
 * listener. The class only holds the state and callbacks it is given. Content is an extension on
 * AnimatedVisibilityScope, so it can only be called where that scope is the receiver, such as
 * inside an AnimatedVisibility block.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quarivio.R
import com.quarivio.domain.model.Audio
import com.quarivio.presentation.model.AudioInfo

internal class EditableTrackRowContent(
    private val deletingState: MutableState<Boolean>,
    private val onTouch: ((() -> Unit) -> Unit),
    private val dirty: Any?,
    private val onRemove: (Audio) -> Unit,
    private val audioInfo: AudioInfo
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // While deleting, hand the touch listener a callback that leaves delete mode
        LaunchedEffect(deletingState.value) {
            // The effect restarts each time the flag changes. When the flag turns true, onTouch
            // receives a callback that later sets it back to false. When it turns false, nothing
            // is registered.
            if (deletingState.value)
                onTouch { deletingState.value = false }
        }
        // A tap anywhere in the 60 dp red box passes this row's audio to onRemove. The label is
        // centred with 8 dp of padding on each side.
        Box(
            modifier = Modifier
                .padding(start = 8.dp)
                .background(Color.Red)
                .height(60.dp)
                .clickable { onRemove(audioInfo.audio) },
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.remove),
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(start = 8.dp, end = 8.dp)
            )
        }
    }
}
