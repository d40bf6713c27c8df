/*
 * Registers and unregisters lifecycle callbacks on one activity on Android Q and later. On older
 * versions it falls back to registering them on the whole application, where they fire for every
 * activity, not just this one.
 */
package com.quarivio.presentation.other

import android.app.Activity
import android.app.Application
import android.os.Build

fun Activity.addActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        registerActivityLifecycleCallbacks(callbacks)
    } else {
        application.registerActivityLifecycleCallbacks(callbacks)
    }
}

fun Activity.removeActivityLifecycleCallbacks(callbacks: Application.ActivityLifecycleCallbacks) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        unregisterActivityLifecycleCallbacks(callbacks)
    } else {
        application.unregisterActivityLifecycleCallbacks(callbacks)
    }
}
