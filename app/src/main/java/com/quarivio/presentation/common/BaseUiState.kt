/*
 * UI state with a busy flag; the self-referencing T lets withBusy return the concrete state type.
 */
package com.quarivio.presentation.common

interface BaseUiState<T : BaseUiState<T>> : UiState {
    val busy: Boolean

    fun withBusy(busy: Boolean): T
}
