/*
 * Composable handler for a denied permission. It clears the pending share target and the
 * permission-check flag, then tells the view model.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class OnPermissionDenied(
    private val viewModel: QuotesViewModel,
    private val takeScreenshot: MutableState<ShareTo?>,
    private val checkPermissions: MutableState<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // With the share target null, updateWatermark sets the watermark off.
        takeScreenshot.value = null
        checkPermissions.value = false
        viewModel.onPermissionDenied()
    }
}
