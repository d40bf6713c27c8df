/*
 * Disposable effect result whose dispose step does nothing at all.
 */
package com.quarivio.presentation.features.discover

import androidx.compose.runtime.DisposableEffectResult

class SearchBarDisposableResult : DisposableEffectResult {
    override fun dispose() {
        Unit
    }
}
