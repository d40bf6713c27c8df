/*
 * Defines the dialogs the profile screen can show; RestoreSubscription also carries an isElite
 * flag.
 */
package com.quarivio.presentation.features.profile

import com.quarivio.presentation.common.UiDialog

sealed class ProfileDialog : UiDialog {
    data object Logout : ProfileDialog()

    data object DisconnectFacebook : ProfileDialog()

    class RestoreSubscription(val isElite: Boolean) : ProfileDialog()
}
