/*
 * Declares a sink for analytics events and keeps one process-wide property map in a StateFlow that
 * any code can read or extend.
 */
package com.quarivio.domain.other

import com.quarivio.domain.events.Event
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

interface Analytics {
    fun reportEvent(event: Event.AnalyticsEvent)

    companion object {
        private val _propertiesFlow = MutableStateFlow<Map<String, Any>>(emptyMap())
        val propertiesFlow: StateFlow<Map<String, Any>> = _propertiesFlow.asStateFlow()

        fun setProp(name: String, value: Any) {
            // update swaps in a new map atomically, and a repeated name replaces its earlier
            // value.
            _propertiesFlow.update { it.plus(name to value) }
        }
    }
}
