/*
 * Shows the watermark only while a share target is set and no permission check is pending.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.runtime.MutableState

internal fun updateWatermark(
    takeScreenshot: MutableState<ShareTo?>,
    checkPermissions: MutableState<Boolean>,
    showWatermark: MutableState<Boolean>,
) {
    // For example, a set target with the check false gives true, and a null target gives false.
    showWatermark.value = takeScreenshot.value != null && !checkPermissions.value
}
