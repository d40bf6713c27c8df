/*
 * Login dialog variants as a sealed set; CheckEmail carries an email address.
 */
package com.quarivio.presentation.features.login

import com.quarivio.presentation.common.UiDialog

sealed class LoginAlert : UiDialog {
    class CheckEmail(val email: String) : LoginAlert()
}
