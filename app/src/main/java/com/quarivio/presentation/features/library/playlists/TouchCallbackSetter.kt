package com.quarivio.presentation.features.library.playlists

import androidx.compose.runtime.MutableState

internal class TouchCallbackSetter(
    private val onTouch: MutableState<(() -> Unit)?>,
) : (() -> Unit) -> Unit {
    // Runs the previously pending callback before storing the new one.
    override fun invoke(callback: () -> Unit) {
        // A callback that is being replaced still runs, so none is dropped unrun.
        onTouch.value?.invoke()
        onTouch.value = callback
    }
}
