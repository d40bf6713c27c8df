/*
 * Stores each bitmap it receives, wrapped in a new BitmapHolder, as the value of the given
 * MutableState, replacing any earlier value.
 */
package com.quarivio.presentation.features.mediaplayers

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import com.quarivio.presentation.features.subscribe.BitmapHolder

internal class AdPaywallBackgroundCallback(
    private val adPaywallBackground: MutableState<BitmapHolder?>
) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        adPaywallBackground.value = BitmapHolder(bitmap)
    }
}
