/*
 * Forwards Napier log messages at INFO level and above to Crashlytics as breadcrumb lines shaped
 * tag|message; the throwable argument is not recorded.
 */
package com.quarivio.presentation.other

import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.github.aakira.napier.Antilog
import io.github.aakira.napier.LogLevel

class CrashlyticsAntilog : Antilog() {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    override fun performLog(priority: LogLevel, tag: String?, throwable: Throwable?, message: String?) {
        // LogLevel values are compared in declaration order, so every level declared before INFO
        // is dropped.
        if (priority < LogLevel.INFO) {
            // ignore
            return
        }
        crashlytics.log("$tag|$message")
    }

}
