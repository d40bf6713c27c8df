/*
 * Load error policy that never gives up, retrying every failed load after a fixed five-second wait
 * and logging each error first.
 */
package com.quarivio.data.services.download

import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import io.github.aakira.napier.Napier

internal class RetryLoadErrorHandlingPolicy : DefaultLoadErrorHandlingPolicy() {
    override fun getRetryDelayMsFor(loadErrorInfo: LoadErrorHandlingPolicy.LoadErrorInfo): Long {
        Napier.d("Error: ${loadErrorInfo.exception}", tag = "RetryLoadErrorHandlingPolicy")
        // The same delay applies whatever the error or attempt count, so there is no backoff.
        return 5_000L
    }

    override fun getMinimumLoadableRetryCount(dataType: Int): Int {
        // Returned for every data type, so loading keeps retrying without limit.
        return Integer.MAX_VALUE
    }
}
