/*
 * Self-update screen state holding just a busy flag; withBusy returns an altered copy, and Initial
 * starts not busy.
 */
package com.quarivio.presentation.features.selfupdate

import com.quarivio.presentation.common.BaseUiState

data class SelfUpdateState(
    override val busy: Boolean,
) : BaseUiState<SelfUpdateState> {

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {
        val Initial = SelfUpdateState(busy = false)
    }
}
