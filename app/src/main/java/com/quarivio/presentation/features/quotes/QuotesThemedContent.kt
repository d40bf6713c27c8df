/*
 * Wraps the quotes screen in the app theme and runs the screenshot-sharing flow. Picking a target
 * through ShareSelected stores it in shareTo and can raise checkPermissions, which shows the
 * storage permission request. A keyed effect calls updateWatermark whenever either value changes.
 * Once showWatermark is true and a target is pending, the view is captured and passed to
 * viewModel.shareImage. Snackbar messages from the state appear above the bottom edge.
 */
package com.quarivio.presentation.features.quotes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp

import com.quarivio.presentation.common.takeScreenshot
import com.quarivio.presentation.features.common.RequiredWriteExternalStoragePermission
import com.quarivio.presentation.theme.QuariVioTheme
import com.google.accompanist.permissions.ExperimentalPermissionsApi

@OptIn(ExperimentalPermissionsApi::class)
@Composable
internal fun QuotesThemedContent(
    viewModel: QuotesViewModel,
    state: State<QuotesState>,
    composeView: ComposeView
) =
    QuariVioTheme {
        // Pending share target, where null means nothing is waiting to be shared.
        val shareTo = remember { mutableStateOf<ShareTo?>(null) }
        // While true, the storage permission request below stays in the composition.
        val checkPermissions = remember { mutableStateOf(false) }
        val showWatermark = remember { mutableStateOf(false) }
        // Because both values are keys, a change to either cancels the running block and calls
        // updateWatermark again.
        LaunchedEffect(
            shareTo.value,
            checkPermissions.value
        ) {
            updateWatermark(
                shareTo,
                checkPermissions,
                showWatermark
            )
        }
        Box {
            QuotesContent(
                state.value,
                showWatermark.value,
                viewModel,
                ShareSelected(
                    checkPermissions,
                    shareTo
                )
            )
            val snackbarHostState = remember { SnackbarHostState() }
            SnackbarHost(
                hostState = snackbarHostState,
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(bottom = 64.dp)
            )
            // Restarts only when snackMessage changes, so an equal message arriving again does not
            // trigger another run.
            LaunchedEffect(state.value.snackMessage) {
                showSnackMessage(
                    state,
                    snackbarHostState,
                    viewModel
                )
            }
        }
        if (checkPermissions.value) {
            RequiredWriteExternalStoragePermission(
                {
                    OnPermissionDenied(
                        viewModel,
                        shareTo,
                        checkPermissions
                    )()
                },
                {
                    // The second callback only drops the flag, which removes the permission
                    // request from the composition.
                    checkPermissions.value = false
                }
            )
        }
        // Once the watermark is visible, capture the view and share the pending target
        LaunchedEffect(key1 = showWatermark.value) {
            // The effect also runs when the flag turns false, and this check skips the capture
            // then.
            if (showWatermark.value) {
                shareTo.value?.let {
                    viewModel.shareImage(
                        it,
                        composeView.takeScreenshot()
                    )
                    // shareTo is a key of the watermark effect above, so clearing it here makes
                    // updateWatermark run again.
                    shareTo.value = null
                }
            }
        }
    }
