/*
 * Suspendable effect that mutes the pager's adapter and then hides the controls by setting their
 * visibility state to false.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.runtime.MutableState

internal class VideoPagerMuteEffect(
    private val adapter: VideoPagerAdapter,
    private val controlsVisible: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        adapter.mute()
        controlsVisible.value = false
    }
}
