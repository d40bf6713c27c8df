/*
 * Holds the log tag that EventBus uses for each sent event.
 */
package com.quarivio.domain.events

internal const val TAG = "EventBus"
