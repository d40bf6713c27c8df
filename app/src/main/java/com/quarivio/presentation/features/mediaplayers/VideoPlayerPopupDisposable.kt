/*
 * Effect result whose disposal clears the window's keep-screen-on flag, so the display can turn
 * off normally again.
 */
package com.quarivio.presentation.features.mediaplayers

import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class VideoPlayerPopupDisposable(private val window: Window) : DisposableEffectResult {
    override fun dispose() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}
