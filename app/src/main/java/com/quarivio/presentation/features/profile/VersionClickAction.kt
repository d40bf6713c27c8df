/*
 * Callback that reports a tap on the version to ProfileActions.
 */
package com.quarivio.presentation.features.profile

class VersionClickAction(
    private val actions: ProfileActions,
) : () -> Unit {
    override fun invoke() = actions.onClickVersion()
}
