/*
 * Screen state for the special offer flow holding only the busy flag; withBusy returns a changed
 * copy, and Initial starts not busy.
 */
package com.quarivio.presentation.features.subscribe

import com.quarivio.presentation.common.BaseUiState

data class SpecialOfferState(
    override val busy: Boolean
) : BaseUiState<SpecialOfferState> {

    // region BaseUiState
    override fun withBusy(busy: Boolean) = copy(busy = busy)
    // endregion

    companion object {

        val Initial = SpecialOfferState(
            busy = false
        )
    }
}
