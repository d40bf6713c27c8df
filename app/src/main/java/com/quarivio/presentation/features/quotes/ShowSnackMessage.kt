/*
 * Shows the state's pending snack message, if there is one. showSnackbar suspends until the
 * snackbar is dismissed, and only then does the view model clear the message.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State

internal suspend inline fun showSnackMessage(
    state: State<QuotesState>,
    snackbarHostState: SnackbarHostState,
    viewModel: QuotesViewModel,
) {
    state.value.snackMessage?.let {
        snackbarHostState.showSnackbar(it)
        viewModel.clearSnackMessage()
    }
}
