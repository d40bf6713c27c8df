/*
 * UI state for the library screen, which holds only the busy flag; Initial starts not busy.
 */
package com.quarivio.presentation.features.library

import com.quarivio.presentation.common.BaseUiState

data class LibraryState(
    override val busy: Boolean
) : BaseUiState<LibraryState> {
    override fun withBusy(busy: Boolean) = copy(busy = busy)

    companion object {
        val Initial = LibraryState(false)
    }
}
