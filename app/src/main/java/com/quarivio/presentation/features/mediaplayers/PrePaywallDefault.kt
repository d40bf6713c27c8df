/*
 * Default no-argument action that does nothing when it is invoked.
 */
package com.quarivio.presentation.features.mediaplayers

internal object PrePaywallDefault : () -> Unit {
    override fun invoke() {}
}
