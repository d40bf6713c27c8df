/*
 * Effect result whose disposal destroys the video pager adapter, tying the adapter's cleanup to
 * the effect's lifetime.
 */
package com.quarivio.presentation.features.mediaplayers

import androidx.compose.runtime.DisposableEffectResult

internal class VideoPagerDisposable(private val adapter: VideoPagerAdapter) : DisposableEffectResult {
    override fun dispose() {
        adapter.destroy()
    }
}
