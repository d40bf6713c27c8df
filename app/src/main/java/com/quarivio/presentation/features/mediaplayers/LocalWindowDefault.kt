/*
 * Fallback Window provider that throws IllegalStateException whenever it is invoked without a
 * Window.
 */
package com.quarivio.presentation.features.mediaplayers

import android.view.Window

internal object LocalWindowDefault : () -> Window {
    override fun invoke(): Window = error("No Window provided")
}
