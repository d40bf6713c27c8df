/*
 * Defines the inputs the login screen can receive, as one closed set of UiEvent types: screen
 * inputs such as Start and OnNewIntent, wrapped base events, edits and confirmation of the native
 * email and password form, page changes, Facebook sign-in and account creation, alert dismissal
 * and link opening.
 */
package com.quarivio.presentation.features.login

import android.content.Intent
import com.facebook.AccessToken
import com.quarivio.presentation.common.BaseEvent
import com.quarivio.presentation.common.UiEvent

internal sealed class LoginEvent : UiEvent {
    data class Start(val loginOnly: Boolean) : LoginEvent()
    class OnNewIntent(val intent: Intent) : LoginEvent()
    class WrappedBaseEvent(val wrapped: BaseEvent) : LoginEvent()

    class NativeLoginPageChanged(val page: Int) : LoginEvent()
    data class ChangeEmail(val email: String) : LoginEvent()
    data class ChangePassword(val password: String) : LoginEvent()
    data object ConfirmData : LoginEvent()
    data object FacebookSignIn : LoginEvent()
    data object LoginWithEmail : LoginEvent()
    data object CancelNativeLogin : LoginEvent()
    data object RestorePassword : LoginEvent()
    data object OnAlertClosed : LoginEvent()
    class OpenLink(val url: String) : LoginEvent()
    data class CreateFacebookAccount(val accessToken: AccessToken, val email: String) : LoginEvent()
}
