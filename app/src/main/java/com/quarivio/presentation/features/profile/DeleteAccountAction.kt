/*
 * Callback that collapses the profile menu first, then asks the profile actions to delete the
 * account.
 */
package com.quarivio.presentation.features.profile

import androidx.compose.runtime.MutableState

internal class DeleteAccountAction(
    private val actions: ProfileActions,
    private val menuExpanded: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        setMenuExpanded(menuExpanded, false)
        actions.deleteAccount()
    }
}
