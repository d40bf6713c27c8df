/*
 * Gates composable content behind a runtime permission through Accompanist permission state, for
 * exact-alarm scheduling and for writing external storage. On SDK levels where no request is
 * needed, each function composes the granted content at once. Otherwise a granted status shows the
 * granted content, a denial with rationale relaunches the request from a SideEffect, and any other
 * denial requests once while showing the denied content.
 */
package com.quarivio.presentation.features.common

import android.Manifest
import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

@ExperimentalPermissionsApi
@Composable
fun RequiredScheduleExactAlarmPermission(
    onPermissionDenied: @Composable () -> Unit,
    onPermissionGranted: @Composable () -> Unit,
) {

    // Below API level S (31) the exact-alarm permission is not requested at runtime, so the
    // granted content is composed and the function returns.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
        onPermissionGranted()
        return
    }
    val readPermissionState = rememberPermissionState(
        Manifest.permission.SCHEDULE_EXACT_ALARM
    )

    when (readPermissionState.status) {
        PermissionStatus.Granted -> {
            onPermissionGranted()
        }
        is PermissionStatus.Denied -> {
            // status is a property read, so the when branch does not smart-cast it, and the
            // explicit cast is needed to reach shouldShowRationale.
            val status = readPermissionState.status as PermissionStatus.Denied
            if (status.shouldShowRationale) {
                // SideEffect runs after every composition that reaches this branch, and neither
                // callback is composed for the caller here.
                SideEffect {
                    readPermissionState.launchPermissionRequest()
                }
            } else {
                // shouldShowRationale is false both before the first request and after a
                // permanent denial, so ask once here and show the denied content.
                LaunchedEffect(Unit) {
                    readPermissionState.launchPermissionRequest()
                }
                onPermissionDenied()
            }
        }
    }
}

@ExperimentalPermissionsApi
@Composable
fun RequiredWriteExternalStoragePermission(
    onPermissionDenied: @Composable () -> Unit,
    onPermissionGranted: @Composable () -> Unit,
) {

    // The storage permission is only required for devices running Android 9 (API level 28) or below.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        onPermissionGranted()
        return
    }

    val readPermissionState = rememberPermissionState(
        permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    when (readPermissionState.status) {
        PermissionStatus.Granted -> {
            onPermissionGranted()
        }
        is PermissionStatus.Denied -> {
            val status = readPermissionState.status as PermissionStatus.Denied
            if (status.shouldShowRationale) {
                SideEffect {
                    readPermissionState.launchPermissionRequest()
                }
            } else {
                // Before the first request the rationale flag is false, so ask once here.
                LaunchedEffect(Unit) {
                    readPermissionState.launchPermissionRequest()
                }
                onPermissionDenied()
            }
        }
    }
}
