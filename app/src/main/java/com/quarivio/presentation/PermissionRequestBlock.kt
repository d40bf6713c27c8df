/*
 * Wraps a PermissionState in a suspend block that takes a CoroutineScope, so invoking it shows the
 * system permission prompt.
 */
package com.quarivio.presentation

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import kotlinx.coroutines.CoroutineScope

/**
 *
 * PermissionRequestBlock requests for a permission to be granted.
 */

@OptIn(ExperimentalPermissionsApi::class)
internal class PermissionRequestBlock(private val permissionState: PermissionState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The outcome is not returned here; it shows up later in permissionState's status.
        permissionState.launchPermissionRequest()
    }
}
