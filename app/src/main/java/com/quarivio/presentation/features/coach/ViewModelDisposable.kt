/*
 * Effect result that calls viewModel.onDispose when its effect leaves the composition or restarts.
 */
package com.quarivio.presentation.features.coach

import androidx.compose.runtime.DisposableEffectResult

private class ViewModelDisposable(
    private val viewModel: ChatRoomViewModel
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onDispose()
    }
}
