/*
 * Starts a share by raising the permission-check flag and recording the chosen target.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.runtime.MutableState

// ── State updaters ───────────────────────────────────────────────────────────

internal class ShareSelected(
    private val checkPermissions: MutableState<Boolean>,
    private val takeScreenshot: MutableState<ShareTo?>,
) : (ShareTo) -> Unit {
    override fun invoke(shareTo: ShareTo) {
        // While this flag is true, updateWatermark keeps the watermark off even though a target is
        // set.
        checkPermissions.value = true
        takeScreenshot.value = shareTo
    }
}
