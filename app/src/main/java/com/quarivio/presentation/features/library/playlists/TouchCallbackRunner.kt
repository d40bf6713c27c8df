package com.quarivio.presentation.features.library.playlists

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class TouchCallbackRunner(
    private val onTouch: MutableState<(() -> Unit)?>,
) : (Offset) -> Unit {
    // A tap anywhere runs the pending touch callback once and then clears it.
    override fun invoke(offset: Offset) {
        // The tap offset is ignored. A null value means no callback is pending, so the tap does
        // nothing.
        onTouch.value?.invoke()
        onTouch.value = null
    }
}
