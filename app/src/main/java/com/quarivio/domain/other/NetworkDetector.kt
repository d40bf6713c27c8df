/*
 * Exposes network availability as a StateFlow, and isNetworkAvailable reads its current value
 * without suspending.
 */
package com.quarivio.domain.other

import kotlinx.coroutines.flow.StateFlow

interface NetworkDetector {
    val availabilityFlow: StateFlow<Boolean>

    fun isNetworkAvailable() = availabilityFlow.value
}
