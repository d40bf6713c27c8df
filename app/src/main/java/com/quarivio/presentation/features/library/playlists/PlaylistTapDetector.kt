/*
 * Listens for taps in a pointer input scope and, on each tap, uses TouchCallbackRunner to run and
 * then clear the callback pending in onTouch.
 */
package com.quarivio.presentation.features.library.playlists

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

internal class PlaylistTapDetector(
    private val onTouch: MutableState<(() -> Unit)?>,
) {

    suspend fun detect(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = TouchCallbackRunner(onTouch))
    }
}
