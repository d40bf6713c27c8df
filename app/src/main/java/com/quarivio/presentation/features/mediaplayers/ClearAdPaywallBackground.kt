/*
 * Serves as a Compose effect's disposal result: when disposed, it sets the shared background state
 * back to null.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import com.quarivio.presentation.features.subscribe.BitmapHolder

class ClearAdPaywallBackground(
    private val adPaywallBackground: MutableState<BitmapHolder?>
) : DisposableEffectResult {
    override fun dispose() {
        adPaywallBackground.value = null
    }
}
