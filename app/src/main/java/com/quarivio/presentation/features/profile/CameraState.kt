/*
 * Immutable camera screen state: a busy flag, the URI string of the captured or gallery photo, and
 * the bound preview view; withBusy and copy produce updated instances.
 */
package com.quarivio.presentation.features.profile

import androidx.camera.view.PreviewView
import com.quarivio.presentation.common.BaseUiState

data class CameraState(
    override val busy: Boolean,
    val imageUri: String?,
    val preview: PreviewView?
) : BaseUiState<CameraState> {

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {

        // Not busy, no photo and no preview; restored on dispose and when confirm gets no region.
        val initial = CameraState(false, null, null)
    }
}
