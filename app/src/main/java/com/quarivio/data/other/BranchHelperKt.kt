/*
 * Holds the log tag that BranchHelper passes to every Napier call.
 */
package com.quarivio.data.other

internal const val TAG = "BranchHelper"
