/*
 * Immutable login screen state with a busy flag, a nullable isLogged (null in Initial) and
 * loginOnly mode; withBusy changes only busy, through copy.
 */
package com.quarivio.presentation.features.login

import com.quarivio.presentation.common.BaseUiState

internal data class LoginState(
    override val busy: Boolean,
    val isLogged: Boolean?,
    val loginOnly: Boolean
) : BaseUiState<LoginState> {
    companion object {
        val Initial = LoginState(
            busy = false,
            isLogged = null,
            loginOnly = false
        )
    }

    override fun withBusy(busy: Boolean) = copy(busy = busy)

    /**
     * The back button is shown exactly when loginOnly is true.
     */
    val showBackButton: Boolean
        get() = loginOnly
}
