package com.quarivio.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import com.quarivio.R
import kotlinx.coroutines.CoroutineScope

/**
 *
 * PermissionDeniedSnackbarBlock shows a snackbar asking the user to enable notifications and
 * opens the settings screen if they take the offered action.
 */

internal class PermissionDeniedSnackbarBlock(
    private val snackbarHostState: SnackbarHostState,
    private val activity: MainActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed or its action is tapped.
        val snackbarResult = snackbarHostState.showSnackbar(
            message = activity.getString(R.string.enable_notifications_request),
            actionLabel = activity.getString(R.string.open_settings)
        )
        // Only tapping the action opens settings; a dismissal or timeout does nothing.
        when (snackbarResult) {
            SnackbarResult.ActionPerformed -> activity.intentHelper.openSettings()
            else -> Unit
        }
    }
}
