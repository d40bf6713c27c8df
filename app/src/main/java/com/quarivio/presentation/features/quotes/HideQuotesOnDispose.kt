/*
 * Effect-disposal result that calls the view model's onHide when the effect is disposed.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.runtime.DisposableEffectResult

class HideQuotesOnDispose(
    private val viewModel: QuotesViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.onHide()
    }
}
